// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.route.DrivingRouteLine).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class DrivingRouteLine extends RouteLine<RouteStep> {
    DrivingRouteLine(RouteNode starting, RouteNode terminal, List<RouteStep> steps) {
        super(starting, terminal, steps);
    }
}
