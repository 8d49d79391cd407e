/*
 * Shows on the city selection screen the located district and how it was found. On failure it
 * shows the error message and clears the city text.
 */
package com.ralsanex.fj.home.activity;

import com.baidu.location.BDLocation;
import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.utils.LocationUtils;

class CityLocationListener implements LocationUtils.LocationCallback {
    final SelectCityActivity activity;

    CityLocationListener(final SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocation(BDLocation location) {
        // The text comes from AppContext.selectedDistrict, not from the location argument. A
        // sortType other than 61 or 161 leaves the status text unchanged.
        activity.cityText.setText(AppContext.selectedDistrict);
        if (AppContext.sortType == 61) {
            activity.statusText.setText("GPS定位");
        } else if (AppContext.sortType == 161) {
            activity.statusText.setText("网络定位");
        }

    }

    @Override
    public void onError(String msg) {
        activity.cityText.setText("");
        activity.statusText.setText(msg);
    }
}
