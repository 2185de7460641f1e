// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.OverlayOptions): what BaiduMap.addOverlay builds from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
