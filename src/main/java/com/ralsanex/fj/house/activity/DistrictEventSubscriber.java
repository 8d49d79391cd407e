/*
 * Listens on an event stream and, for each DistrictManageEvent, makes HouseMarketActivity rebuild
 * its districts through initDistricts; all other objects are ignored.
 */
package com.ralsanex.fj.house.activity;

import com.ralsanex.fj.utils.Event.DistrictManageEvent;

import rx.functions.Action1;

class DistrictEventSubscriber implements Action1<Object> {
    final HouseMarketActivity activity;

    DistrictEventSubscriber(HouseMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        if (o instanceof DistrictManageEvent) {
            activity.initDistricts();
        }
    }
}
