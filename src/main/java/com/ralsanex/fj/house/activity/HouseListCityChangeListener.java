/*
 * RxBus action for HouseListActivity that reacts only to CityChangeEvent. It clears baiduXy so the
 * next search does not carry it over, then schedules a new search. All other events are ignored.
 */
package com.ralsanex.fj.house.activity;

import android.text.TextUtils;

import com.ralsanex.fj.utils.Event.CityChangeEvent;

import rx.functions.Action1;

class HouseListCityChangeListener implements Action1<Object> {
    final HouseListActivity activity;

    HouseListCityChangeListener(HouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object event) {
        if (event instanceof CityChangeEvent) {
            if (!TextUtils.isEmpty(activity.baiduXy)) {
                activity.baiduXy = null;
            }
            activity.scheduleSearch();
        }
    }
}
