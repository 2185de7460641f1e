// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.core.RouteLine): one route between two nodes.
package com.baidu.mapapi.search.core;

import java.util.List;

public class RouteLine<T extends RouteStep> {
    private final RouteNode starting;
    private final RouteNode terminal;
    private final List<T> steps;

    protected RouteLine(RouteNode starting, RouteNode terminal, List<T> steps) {
        this.starting = starting;
        this.terminal = terminal;
        this.steps = steps;
    }

    public RouteNode getStarting() { return starting; }

    public RouteNode getTerminal() { return terminal; }

    public List<T> getAllStep() { return steps; }

    /** Metres: the sum of the steps. */
    public int getDistance() {
        int sum = 0;
        for (T s : steps) sum += s.getDistance();
        return sum;
    }

    /** Seconds: the sum of the steps. */
    public int getDuration() {
        int sum = 0;
        for (T s : steps) sum += s.getDuration();
        return sum;
    }
}
