package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK's TransitRouteResult: the stand-in makes no such searches.
 */
public class TransitRouteResult extends SearchResult {
    /**
     * Private and without members, so none is ever made; the SDK builds one from a search.
     */
    private TransitRouteResult() {
    }
}
