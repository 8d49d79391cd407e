/*
 * Reacts to city data finishing loading. It reloads the saved "selectCity" entry into the shared
 * AppContext city fields and into the activity's location, then broadcasts a CityChangeEvent on
 * RxBus with that code and those coordinates, and finally closes SelectCityActivity. A load error
 * does nothing.
 */
package com.ralsanex.fj.home.activity;

import android.text.TextUtils;

import cn.com.quademex.utils.PreferenceUtils;
import cn.com.quademex.utils.rxbus.RxBus;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.utils.CityDataManager;
import com.ralsanex.fj.utils.Event.CityChangeEvent;

class CityChangeCallback implements CityDataManager.CityLoadListener {
    final SelectCityActivity activity;

    CityChangeCallback(final SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCitiesLoaded() {
        // 重新获取配置文件中的地址和经纬度
        final String s = PreferenceUtils.getString(activity, "selectCity");
        if (!TextUtils.isEmpty(s)) {
            // The saved value is read as "name:code". For example, "A:123" gives cityName "A" and
            // cityCode "123". A value without a colon throws on index 1.
            AppContext.cityName = s.split(":")[0];
            AppContext.cityCode = s.split(":")[1];
            activity.location = CityDataManager.getCityLatLng(
                    activity.getApplicationContext(), AppContext.cityCode);
        }

        // When nothing is saved, the event carries whatever city code and activity location were
        // already set.
        RxBus.getInstance().post(new CityChangeEvent(AppContext.cityCode, activity.location.longitude, activity.location.latitude));
        activity.finish();
    }

    @Override
    public void onCitiesError() {
    }
}
