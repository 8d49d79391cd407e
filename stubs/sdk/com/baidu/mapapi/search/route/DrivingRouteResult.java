package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK's DrivingRouteResult: the stand-in makes no such searches.
 */
public class DrivingRouteResult extends SearchResult {
    /**
     * Private and without members, so none is ever made; the SDK builds one from a search.
     */
    private DrivingRouteResult() {
    }
}
