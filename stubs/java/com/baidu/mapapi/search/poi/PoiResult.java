// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.poi.PoiResult): one page of a POI search.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {
    private final List<PoiInfo> allPoi;
    private final List<CityInfo> suggestCityList = new ArrayList<>();

    PoiResult(List<PoiInfo> allPoi) {
        this.allPoi = allPoi;
    }

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }

    /** Cities to try for an ambiguous keyword; a nearby search has none. */
    public List<CityInfo> getSuggestCityList() {
        return suggestCityList;
    }
}
