package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu search SDK's WalkingRouteResult: always "no route found".
 */
public class WalkingRouteResult extends SearchResult {
    WalkingRouteResult() {
        error = ERRORNO.RESULT_NOT_FOUND;
    }

    /**
     * Always empty; the SDK lists the routes found.
     */
    public List<WalkingRouteLine> getRouteLines() {
        return new ArrayList<WalkingRouteLine>();
    }
}
