// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.route.TransitRouteLine): a transit route
// whose steps are walks and rides (a ride carries its vehicle).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.VehicleInfo;

import java.util.List;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {
    TransitRouteLine(RouteNode starting, RouteNode terminal, List<TransitStep> steps) {
        super(starting, terminal, steps);
    }

    public static class TransitStep extends RouteStep {
        private final VehicleInfo vehicleInfo;

        TransitStep(int distance, int duration, List<LatLng> wayPoints, VehicleInfo vehicleInfo) {
            super(distance, duration, wayPoints);
            this.vehicleInfo = vehicleInfo;
        }

        /** The bus of a ride; null for a walk. */
        public VehicleInfo getVehicleInfo() {
            return vehicleInfo;
        }
    }
}
