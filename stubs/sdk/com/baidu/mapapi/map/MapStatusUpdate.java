package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's MapStatusUpdate: a new center and/or zoom for BaiduMap.
 */
public final class MapStatusUpdate {
    /** null keeps the center */
    final LatLng target;
    /** NaN keeps the zoom */
    final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
