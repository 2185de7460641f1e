// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.route.TransitRoutePlanOption).
package com.baidu.mapapi.search.route;

public class TransitRoutePlanOption {
    /**
     * Holds only EBUS_TIME_FIRST; the SDK's TransitPolicy also has EBUS_TRANSFER_FIRST,
     * EBUS_WALK_FIRST and EBUS_NO_SUBWAY.
     */
    public enum TransitPolicy { EBUS_TIME_FIRST }

    PlanNode from, to;
    String city;
    TransitPolicy policy = TransitPolicy.EBUS_TIME_FIRST;

    public TransitRoutePlanOption policy(TransitPolicy policy) {
        this.policy = policy;
        return this;
    }

    public TransitRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public TransitRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }

    /** The city whose transit is searched; required. */
    public TransitRoutePlanOption city(String city) {
        this.city = city;
        return this;
    }
}
