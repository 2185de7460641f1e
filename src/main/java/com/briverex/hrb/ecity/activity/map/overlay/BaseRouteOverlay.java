/*
 * Turns one route line into overlays for OverlayManager. buildOverlays, called from addToMap,
 * reads the line given to setData and describes a polyline plus up to two markers. The route type
 * comes from the subclass's type argument. setData alone does not change the map; addToMap has to
 * run again afterwards.
 */
package com.briverex.hrb.ecity.activity.map.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;
import com.briverex.hrb.ecity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One route: start and terminal markers and a polyline through the way points of its steps.
 * Subclasses may override getStartMarker / getTerminalMarker; null gives the default icons.
 */
public abstract class BaseRouteOverlay<L extends RouteLine<? extends RouteStep>> extends OverlayManager {

    private L mRouteLine;

    protected BaseRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(L routeLine) {
        mRouteLine = routeLine;
    }

    public BitmapDescriptor getStartMarker() {
        return null;
    }

    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    @Override
    protected void buildOverlays() {
        // With no data nothing is described, and addToMap has already removed this group's old
        // overlays, so the route simply disappears.
        if (mRouteLine == null) {
            return;
        }
        LatLng start = mRouteLine.getStarting() == null ? null : mRouteLine.getStarting().getLocation();
        LatLng terminal = mRouteLine.getTerminal() == null ? null : mRouteLine.getTerminal().getLocation();
        // Points are collected in route order: start, each step's way points, then terminal,
        // skipping missing ones. If fewer than two remain, addPolyline draws no line.
        List<LatLng> points = new ArrayList<>();
        if (start != null) {
            points.add(start);
        }
        if (mRouteLine.getAllStep() != null) {
            for (RouteStep step : mRouteLine.getAllStep()) {
                List<LatLng> wayPoints = step.getWayPoints();
                if (wayPoints != null) {
                    points.addAll(wayPoints);
                }
            }
        }
        if (terminal != null) {
            points.add(terminal);
        }
        addPolyline(points);
        BitmapDescriptor startIcon = getStartMarker();
        BitmapDescriptor terminalIcon = getTerminalMarker();
        // A null start or terminal gets no marker, because addMarker ignores null positions.
        // Subclass icons win over the defaults.
        addMarker(start, startIcon != null ? startIcon : BitmapDescriptorFactory.fromResource(R.drawable.bd_ic_nav_path_start));
        addMarker(terminal, terminalIcon != null ? terminalIcon : BitmapDescriptorFactory.fromResource(R.drawable.bd_ic_nav_path_end));
    }
}
