// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.core.PoiDetailInfo): the detail part of a
// POI; here its distance to the search centre.
package com.baidu.mapapi.search.core;

public class PoiDetailInfo {
    private int distance;

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
