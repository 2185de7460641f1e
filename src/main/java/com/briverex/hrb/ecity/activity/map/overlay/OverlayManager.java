package com.briverex.hrb.ecity.activity.map.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of map overlays: subclasses describe markers and polylines, which are added and removed
 * together; the map can be zoomed to show them all.
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

    protected final BaiduMap mBaiduMap;
    /** The overlays on the map, in the order buildOverlays described them. */
    protected final List<Overlay> mOverlayList = new ArrayList<>();
    private final List<LatLng> mPoints = new ArrayList<>();
    private final List<OverlayOptions> mOptions = new ArrayList<>();

    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    /**
     * Subclasses call addMarker / addPolyline to describe the overlays to show.
     */
    protected abstract void buildOverlays();

    protected void addMarker(LatLng position, BitmapDescriptor icon) {
        if (position == null) {
            return;
        }
        mPoints.add(position);
        mOptions.add(new MarkerOptions().position(position).icon(icon));
    }

    protected void addPolyline(List<LatLng> points) {
        if (points.size() < 2) {
            return;
        }
        mPoints.addAll(points);
        mOptions.add(new PolylineOptions().points(points));
    }

    public final void addToMap() {
        removeFromMap();
        buildOverlays();
        for (OverlayOptions options : mOptions) {
            mOverlayList.add(mBaiduMap.addOverlay(options));
        }
    }

    public final void removeFromMap() {
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        mOverlayList.clear();
        mOptions.clear();
        mPoints.clear();
    }

    public void zoomToSpan() {
        zoomToSpanPaddingBounds(0, 0, 0, 0);
    }

    /**
     * Zooms the map so every overlay is visible, leaving the given pixels free on each side.
     */
    public void zoomToSpanPaddingBounds(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        if (mPoints.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : mPoints) {
            builder.include(point);
        }
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build(),
                paddingLeft, paddingTop, paddingRight, paddingBottom));
    }

    /**
     * True (handled) when the tapped marker belongs to this group.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return mOverlayList.contains(marker);
    }
}
