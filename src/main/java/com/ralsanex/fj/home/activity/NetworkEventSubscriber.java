/*
 * Rebuilds the city selection views when a NetworkEvent arrives; any other object passed to call
 * is ignored.
 */
package com.ralsanex.fj.home.activity;

import com.ralsanex.fj.utils.Event.NetworkEvent;

import rx.functions.Action1;

class NetworkEventSubscriber implements Action1<Object> {
    final SelectCityActivity activity;

    NetworkEventSubscriber(final SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        if (o instanceof NetworkEvent) {
            activity.initViews();
        }
    }
}
