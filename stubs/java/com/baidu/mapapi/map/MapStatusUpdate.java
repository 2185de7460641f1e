// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.MapStatusUpdate): a change of the map's
// status, either a given status or a box to fit (with paddings in pixels).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    final MapStatus status;
    final LatLngBounds bounds;
    final int left, top, right, bottom;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds, int left, int top, int right, int bottom) {
        this.status = status;
        this.bounds = bounds;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
