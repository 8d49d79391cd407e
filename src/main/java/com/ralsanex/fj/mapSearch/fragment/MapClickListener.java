/*
 * Tapping empty map closes the info window and, through the fragment's hideResultDialog, the
 * result dialog. Taps on a map POI return false and are left unhandled here.
 */
package com.ralsanex.fj.mapSearch.fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickListener implements BaiduMap.OnMapClickListener {
    final MapSearchFragment fragment;

    MapClickListener(MapSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        fragment.baiduMap.hideInfoWindow();
        fragment.hideResultDialog();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }
}
