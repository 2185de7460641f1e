// Stand-in for the Baidu Map SDK's route planning (com.baidu.mapapi.search.route.RoutePlanSearch).
// Each search answers, on the main thread, one route line between the two nodes: its length is the
// great-circle distance, its duration that length at a speed per mode. A transit route walks to a
// stop, rides a bus line (its number derived from the two points) and walks on; a trip under 1 km is
// walked. Transit needs the city.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.VehicleInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RoutePlanSearch {
    // Speeds in metres per second.
    private static final double DRIVE = 30 / 3.6, WALK = 5 / 3.6, BIKE = 12 / 3.6, E_BIKE = 20 / 3.6, BUS = 15 / 3.6;
    private static final int WALK_ONLY_TRANSIT = 1000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /**
     * This drivingSearch never reads option.policy or option.trafficPolicy, which the real SDK
     * uses to choose among routes; here every driving answer is one straight leg at the fixed
     * DRIVE speed.
     */
    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (!valid(option.from, option.to)) return false;
        DrivingRouteResult r = new DrivingRouteResult(Collections.singletonList(
                new DrivingRouteLine(node(option.from), node(option.to), direct(option.from, option.to, DRIVE))));
        post(() -> listener.onGetDrivingRouteResult(r));
        return true;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        if (!valid(option.from, option.to)) return false;
        WalkingRouteResult r = new WalkingRouteResult(Collections.singletonList(
                new WalkingRouteLine(node(option.from), node(option.to), direct(option.from, option.to, WALK))));
        post(() -> listener.onGetWalkingRouteResult(r));
        return true;
    }

    public boolean bikingSearch(BikingRoutePlanOption option) {
        if (!valid(option.from, option.to)) return false;
        double speed = option.ridingType == 1 ? E_BIKE : BIKE;
        BikingRouteResult r = new BikingRouteResult(Collections.singletonList(
                new BikingRouteLine(node(option.from), node(option.to), direct(option.from, option.to, speed))));
        post(() -> listener.onGetBikingRouteResult(r));
        return true;
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        if (!valid(option.from, option.to)) return false;
        boolean noCity = option.city == null || option.city.isEmpty();
        TransitRouteResult r = new TransitRouteResult(noCity ? new ArrayList<>() : Collections.singletonList(
                new TransitRouteLine(node(option.from), node(option.to), transitSteps(option.from.location, option.to.location))));
        if (noCity) {
            r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        post(() -> listener.onGetTransitRouteResult(r));
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private static boolean valid(PlanNode from, PlanNode to) {
        return from != null && to != null && from.location != null && to.location != null;
    }

    private static RouteNode node(PlanNode n) {
        return new RouteNode(n.location);
    }

    /**
     * The real SDK's steps follow the road network through many way points; this leg holds only
     * the two end points, so a Polyline drawn from getWayPoints is one straight segment.
     */
    private static List<RouteStep> direct(PlanNode from, PlanNode to, double speed) {
        double d = DistanceUtil.getDistance(from.location, to.location);
        return Collections.singletonList(new RouteStep((int) Math.round(d), (int) Math.round(d / speed),
                Arrays.asList(from.location, to.location)));
    }

    private static List<TransitRouteLine.TransitStep> transitSteps(LatLng a, LatLng b) {
        if (DistanceUtil.getDistance(a, b) < WALK_ONLY_TRANSIT) {
            return Collections.singletonList(step(a, b, WALK, null));
        }
        LatLng board = between(a, b, 0.1), alight = between(a, b, 0.9);
        long seed = Math.round(a.latitude * 1000) * 31 + Math.round(a.longitude * 1000) * 17
                + Math.round(b.latitude * 1000) * 13 + Math.round(b.longitude * 1000);
        VehicleInfo bus = new VehicleInfo((Math.floorMod(seed, 120) + 1) + "路");
        return Arrays.asList(step(a, board, WALK, null), step(board, alight, BUS, bus), step(alight, b, WALK, null));
    }

    private static TransitRouteLine.TransitStep step(LatLng a, LatLng b, double speed, VehicleInfo vehicle) {
        double d = DistanceUtil.getDistance(a, b);
        return new TransitRouteLine.TransitStep((int) Math.round(d), (int) Math.round(d / speed), Arrays.asList(a, b), vehicle);
    }

    private static LatLng between(LatLng a, LatLng b, double f) {
        return new LatLng(a.latitude + (b.latitude - a.latitude) * f, a.longitude + (b.longitude - a.longitude) * f);
    }

    /** Answers after the caller returns, as the SDK does, unless the search was destroyed meanwhile. */
    private void post(Runnable answer) {
        main.post(() -> {
            if (!destroyed && listener != null) answer.run();
        });
    }
}
