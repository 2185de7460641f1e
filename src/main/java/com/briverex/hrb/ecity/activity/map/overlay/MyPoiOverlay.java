/*
 * Map overlay of search results that turns a marker tap into a PoiInfo from its current result and
 * passes it to the click callback.
 */
package com.briverex.hrb.ecity.activity.map.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.core.PoiInfo;
import com.briverex.hrb.ecity.activity.map.listener.OnPoiClickCallback;

public class MyPoiOverlay extends PoiOverlay {
    private final OnPoiClickCallback mOnPoiClickCallback;

    public MyPoiOverlay(BaiduMap baiduMap, OnPoiClickCallback onPoiClickCallback) {
        super(baiduMap);
        mOnPoiClickCallback = onPoiClickCallback;
    }

    @Override
    public boolean onPoiClick(int index) {
        // The base handling runs first.
        super.onPoiClick(index);
        // The index is used as a position in getAllPoi(), so it must fall within that list.
        PoiInfo poiInfo = getPoiResult().getAllPoi().get(index);
        if (mOnPoiClickCallback != null) {
            mOnPoiClickCallback.onPoiClick(poiInfo);
        }
        // Returning true marks the tap as handled.
        return true;
    }
}
