/*
 * Describes one marker for each search result place that has a location, and maps a tapped marker
 * back to that place's index in the full result list. A subclass reacts to taps by overriding
 * onPoiClick, whose default returns false so the tap counts as not handled.
 */
package com.briverex.hrb.ecity.activity.map.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.briverex.hrb.ecity.R;

/**
 * The places of a POI search: one marker each; tapping a marker calls onPoiClick(index).
 */
public class PoiOverlay extends OverlayManager {

    private PoiResult mPoiResult;

    public PoiOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(PoiResult poiResult) {
        mPoiResult = poiResult;
    }

    public PoiResult getPoiResult() {
        return mPoiResult;
    }

    @Override
    protected void buildOverlays() {
        if (mPoiResult == null || mPoiResult.getAllPoi() == null) {
            return;
        }
        // A single icon descriptor is shared by all of the markers.
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.bd_icon_marka);
        for (PoiInfo poiInfo : mPoiResult.getAllPoi()) {
            // addMarker skips places without a location, so marker indexes can fall behind place
            // indexes.
            addMarker(poiInfo.getLocation(), icon);
        }
    }

    /**
     * The index-th place was tapped; returns whether it was handled.
     */
    public boolean onPoiClick(int index) {
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The marker's position in mOverlayList matches the order in which markers were described;
        // -1 means the marker belongs to another group.
        int index = mOverlayList.indexOf(marker);
        if (index < 0 || mPoiResult == null || mPoiResult.getAllPoi() == null) {
            return false;
        }
        // index counts down only for places with a location, the same way buildOverlays skipped
        // them. For places A (no location), B and C, marker 1 is C, so onPoiClick gets 2.
        int poiIndex = 0;
        for (PoiInfo poiInfo : mPoiResult.getAllPoi()) {
            if (poiInfo.getLocation() != null && index-- == 0) {
                return onPoiClick(poiIndex);
            }
            poiIndex++;
        }
        return false;
    }
}
