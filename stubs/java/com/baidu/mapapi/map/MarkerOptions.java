// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.MarkerOptions).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    @Override
    Overlay createOverlay() {
        // The SDK refuses a marker without a position or a usable icon.
        if (position == null || icon == null || icon.recycled) {
            throw new IllegalArgumentException("MarkerOptions: position and a usable icon are required");
        }
        return new Marker(position);
    }
}
