package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the Baidu search SDK's PoiSortType: the stand-in always sorts nearest first.
 */
public enum PoiSortType {
    distance_from_near_to_far
}
