// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.route.BikingRoutePlanOption).
package com.baidu.mapapi.search.route;

public class BikingRoutePlanOption {
    PlanNode from, to;
    int ridingType;

    public BikingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public BikingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }

    /** 0: bicycle, 1: electric bike. */
    public BikingRoutePlanOption ridingType(int ridingType) {
        this.ridingType = ridingType;
        return this;
    }
}
