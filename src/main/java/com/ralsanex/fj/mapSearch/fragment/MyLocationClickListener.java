/*
 * Tapping the my-location dot opens the fragment's info window with a fixed label at the
 * coordinates captured when this listener was created. It returns true to mark the tap handled.
 */
package com.ralsanex.fj.mapSearch.fragment;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;

class MyLocationClickListener implements BaiduMap.OnMyLocationClickListener {
    final MyLocationCallback outer;
    final BDLocation location;

    MyLocationClickListener(MyLocationCallback outer, BDLocation location) {
        this.outer = outer;
        this.location = location;
    }

    @Override
    public boolean onMyLocationClick() {
        outer.fragment.showInfoWindow("当前位置", new LatLng(location.getLatitude(), location.getLongitude()));
        return true;
    }
}
