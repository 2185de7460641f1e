/*
 * Draws transit route lines with BaseRouteOverlay as is: one polyline and the default start and
 * end markers.
 */
package com.briverex.hrb.ecity.activity.map.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.TransitRouteLine;

/**
 * A transit route on the map.
 */
public class TransitRouteOverlay extends BaseRouteOverlay<TransitRouteLine> {

    public TransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }
}
