/*
 * Draws driving route lines with BaseRouteOverlay as is: one polyline and the default start and
 * end markers.
 */
package com.briverex.hrb.ecity.activity.map.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

/**
 * A driving route on the map.
 */
public class DrivingRouteOverlay extends BaseRouteOverlay<DrivingRouteLine> {

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }
}
