// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.Overlay): something added to a BaiduMap.
package com.baidu.mapapi.map;

public abstract class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
        }
    }
}
