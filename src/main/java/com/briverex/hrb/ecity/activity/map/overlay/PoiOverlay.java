package com.briverex.hrb.ecity.activity.map.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.briverex.hrb.ecity.R;

/**
 * POI 检索结果覆盖物：每个 POI 一个标注，点中标注时回调 onPoiClick(下标)。
 */
public class PoiOverlay extends OverlayManager {

    private PoiResult mPoiResult;

    public PoiOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(PoiResult poiResult) {
        mPoiResult = poiResult;
    }

    public PoiResult getPoiResult() {
        return mPoiResult;
    }

    @Override
    protected void buildOverlays() {
        if (mPoiResult == null || mPoiResult.getAllPoi() == null) {
            return;
        }
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.bd_icon_marka);
        for (PoiInfo poiInfo : mPoiResult.getAllPoi()) {
            addMarker(poiInfo.getLocation(), icon);
        }
    }

    /**
     * 点中第 index 个 POI，返回是否已处理。
     */
    public boolean onPoiClick(int index) {
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        int index = mOverlayList.indexOf(marker);
        return index >= 0 && onPoiClick(index);
    }
}
