package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's MapPoi: the stand-in map draws no points of interest of its
 * own, so none is ever clicked.
 */
public final class MapPoi {
    private MapPoi() {
    }
}
