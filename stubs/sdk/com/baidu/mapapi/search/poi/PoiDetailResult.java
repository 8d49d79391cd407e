package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK's PoiDetailResult: the stand-in makes no detail searches.
 */
public class PoiDetailResult extends SearchResult {
    private PoiDetailResult() {
    }
}
