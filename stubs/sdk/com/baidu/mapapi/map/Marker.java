package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's Marker: an icon at a point, kept and drawn by its BaiduMap.
 */
public final class Marker {
    private final BaiduMap map;
    final LatLng position;
    BitmapDescriptor icon;
    int zIndex;
    private Bundle extraInfo;

    Marker(BaiduMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        this.icon = options.icon;
        this.zIndex = options.zIndex;
        this.extraInfo = options.extraInfo;
    }

    public LatLng getPosition() {
        return position;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        map.redraw();
    }

    /** Draws this marker above all others (and gives it clicks first). */
    public void setToTop() {
        map.toTop(this);
    }

    public void remove() {
        map.remove(this);
    }
}
