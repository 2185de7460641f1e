// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.poi.PoiIndoorResult): only named by the listener; no search here answers with it.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
