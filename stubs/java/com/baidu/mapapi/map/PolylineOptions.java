// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.PolylineOptions).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    private List<LatLng> points;

    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    @Override
    Overlay createOverlay() {
        // The SDK needs at least two points for a line.
        if (points == null || points.size() < 2) {
            throw new IllegalArgumentException("PolylineOptions: at least 2 points are required");
        }
        return new Polyline(new ArrayList<>(points));
    }
}
