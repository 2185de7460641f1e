// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.route.MassTransitRouteResult): only named by the listener; no search here answers with it.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class MassTransitRouteResult extends SearchResult {
}
