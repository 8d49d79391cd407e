/*
 * Reacts to events on the RxBus: a CityChangeEvent carrying a non-empty city code makes the
 * DistrictMenu fetch its options again, and every other event is ignored.
 */
package com.ralsanex.fj.options.menus;

import android.text.TextUtils;

import com.ralsanex.fj.utils.Event.CityChangeEvent;

import rx.functions.Action1;

class CityChangeAction implements Action1<Object> {
    final DistrictMenu menu;

    CityChangeAction(DistrictMenu menu) {
        this.menu = menu;
    }

    @Override
    public void call(Object event) {
        if (event instanceof CityChangeEvent
                && !TextUtils.isEmpty(((CityChangeEvent) event).cityCode)) {

            menu.requestOptions();
        }
    }
}
