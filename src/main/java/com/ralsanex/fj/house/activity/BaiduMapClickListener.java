/*
 * Handles map taps: a tap on blank map hides any open info window, while a POI tap returns false,
 * leaving it unconsumed and doing nothing else.
 */
package com.ralsanex.fj.house.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class BaiduMapClickListener implements BaiduMap.OnMapClickListener {

    final BaiduMapActivity activity;

    BaiduMapClickListener(BaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        activity.baiduMap.hideInfoWindow();
    }

}
