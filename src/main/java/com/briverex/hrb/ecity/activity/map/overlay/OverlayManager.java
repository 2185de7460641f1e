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
 * 一组地图覆盖物：由子类给出标注和折线，统一添加、移除，并可把地图缩放到能显示全部覆盖物。
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

    protected final BaiduMap mBaiduMap;
    /** 已添加到地图上的覆盖物，顺序与 getOverlayOptions 一致 */
    protected final List<Overlay> mOverlayList = new ArrayList<>();
    private final List<LatLng> mPoints = new ArrayList<>();
    private final List<OverlayOptions> mOptions = new ArrayList<>();

    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    /**
     * 子类调用 addMarker / addPolyline 描述要显示的覆盖物。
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
     * 缩放地图使全部覆盖物可见，四边各留出给定的像素。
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
     * 点中本组的标注时返回 true（事件已处理）。
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return mOverlayList.contains(marker);
    }
}
