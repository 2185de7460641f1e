/*
 * Draws walking route lines with BaseRouteOverlay as is: one polyline and the default start and
 * end markers.
 */
package com.briverex.hrb.ecity.activity.map.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.WalkingRouteLine;

/**
 * A walking route on the map.
 */
public class WalkingRouteOverlay extends BaseRouteOverlay<WalkingRouteLine> {

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }
}
