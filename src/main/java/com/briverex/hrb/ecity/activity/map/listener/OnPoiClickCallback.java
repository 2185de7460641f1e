/*
 * Receives the PoiInfo picked when a map marker is tapped.
 */
package com.briverex.hrb.ecity.activity.map.listener;

import com.baidu.mapapi.search.core.PoiInfo;

public interface OnPoiClickCallback {
    void onPoiClick(PoiInfo info);
}
