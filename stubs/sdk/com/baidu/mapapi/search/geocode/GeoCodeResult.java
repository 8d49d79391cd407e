package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK's GeoCodeResult: the stand-in makes no forward geocoding.
 */
public class GeoCodeResult extends SearchResult {
    private GeoCodeResult() {
    }
}
