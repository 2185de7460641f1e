// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.core.VehicleInfo): the bus or train of a transit step.
package com.baidu.mapapi.search.core;

public class VehicleInfo {
    private final String title;

    public VehicleInfo(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
