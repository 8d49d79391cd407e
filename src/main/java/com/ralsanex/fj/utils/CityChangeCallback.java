/*
 * Bound to one LatLng: when city data loads, posts a CityChangeEvent with AppContext.cityCode and
 * the point's longitude and latitude on RxBus; load errors are ignored.
 */
package com.ralsanex.fj.utils;

import cn.com.quademex.utils.rxbus.RxBus;

import com.baidu.mapapi.model.LatLng;
import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.utils.Event.CityChangeEvent;

final class CityChangeCallback implements CityDataManager.CityLoadListener {
    final LatLng location;

    CityChangeCallback(LatLng latLng) {
        location = latLng;
    }

    @Override
    public void onCitiesError() {
    }

    @Override
    public void onCitiesLoaded() {
        RxBus.getInstance().post(new CityChangeEvent(AppContext.cityCode, location.longitude, location.latitude));
    }

}
