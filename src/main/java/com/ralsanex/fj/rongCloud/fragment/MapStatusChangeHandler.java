/*
 * Listens to map camera changes for MapLocationFragment and shares the fragment's geoCoder. It
 * acts only when a move ends. The start and in-progress callbacks stay empty, so one drag triggers
 * one reverse geocode rather than many.
 */
package com.ralsanex.fj.rongCloud.fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

/**
 * When the map stops moving, the point under the centre pin is looked up; the geocoder's listener
 * then makes it the location to send.
 */
class MapStatusChangeHandler implements BaiduMap.OnMapStatusChangeListener {
    final MapLocationFragment fragment;

    MapStatusChangeHandler(MapLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // geoCoder may be null, and without a target there is no center to look up, so either case
        // skips the request.
        if (mapStatus != null && mapStatus.target != null && fragment.geoCoder != null) {
            fragment.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
        }
    }
}
