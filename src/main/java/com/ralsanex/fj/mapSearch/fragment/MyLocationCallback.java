/*
 * Handles the first location fix for the map search screen. It stores the fix as the map's
 * my-location data, makes the my-location dot open an info window when tapped, and picks a
 * starting view. Later fixes change nothing because locationData is then non-null.
 */
package com.ralsanex.fj.mapSearch.fragment;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MyLocationData;
import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.utils.CityDataManager;
import com.ralsanex.fj.utils.LocationUtils;

/**
 * Initial location callback
 */
class MyLocationCallback implements LocationUtils.LocationCallback {
    final MapSearchFragment fragment;

    MyLocationCallback(MapSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String errMsg) {
    }

    @Override
    public void onLocation(BDLocation location) {
        if (fragment.locationData == null) {
            fragment.locationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            fragment.baiduMap.setMyLocationData(fragment.locationData);
            fragment.baiduMap.setOnMyLocationClickListener(new MyLocationClickListener(MyLocationCallback.this, location));

            // A null or empty city becomes an empty string. Otherwise every occurrence of a fixed
            // suffix character is removed before the name is compared with AppContext.cityName.
            String cityName = TextUtils.isEmpty(location.getCity()) ? "" : location.getCity().replace("市", "");
            // When neither the q nor the sinaid intent extra is set, a fix inside the current city
            // moves to the user at zoom 18. A fix elsewhere animates to the city's center at zoom
            // 12. If either extra is set, the map is not moved.
            if (AppContext.cityName.equals(cityName)) {
                if (TextUtils.isEmpty(fragment.getActivity().getIntent().getStringExtra("q")) &&
                        TextUtils.isEmpty(fragment.getActivity().getIntent().getStringExtra("sinaid"))) {
                    fragment.zoomLevel = 18f;
                    fragment.moveTo(location.getLatitude(), location.getLongitude());
                }
            } else if (TextUtils.isEmpty(fragment.getActivity().getIntent().getStringExtra("q")) &&
                    TextUtils.isEmpty(fragment.getActivity().getIntent().getStringExtra("sinaid"))) {
                fragment.zoomLevel = 12f;
                fragment.animateTo(CityDataManager.getCityLatLng(fragment.getActivity(), AppContext.cityCode));
            }
        }
    }
}
