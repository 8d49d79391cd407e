/*
 * Selects the tapped marker in the search fragment, then returns false so the click is not
 * reported as consumed.
 */
package com.ralsanex.fj.mapSearch.fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final MapSearchFragment fragment;

    MarkerClickListener(MapSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        fragment.selectMarker(marker);
        return false;
    }
}
