/*
 * Draws cycling route lines with BaseRouteOverlay as is: one polyline and the default start and
 * end markers.
 */
package com.briverex.hrb.ecity.activity.map.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.BikingRouteLine;

/**
 * A cycling route on the map.
 */
public class BikingRouteOverlay extends BaseRouteOverlay<BikingRouteLine> {

    public BikingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }
}
