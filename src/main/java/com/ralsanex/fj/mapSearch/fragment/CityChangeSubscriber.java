/*
 * For each CityChangeEvent from an Rx stream, sets the map fragment's zoom to 12 and moves to the
 * event's coordinates. Other event types are ignored.
 */
package com.ralsanex.fj.mapSearch.fragment;

import com.ralsanex.fj.utils.Event.CityChangeEvent;

import rx.functions.Action1;

class CityChangeSubscriber implements Action1<Object> {
    final MapSearchFragment fragment;

    CityChangeSubscriber(MapSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object event) {
        if (event instanceof CityChangeEvent) {
            fragment.zoomLevel = 12f;
            fragment.moveTo(((CityChangeEvent) event).baidu_y, ((CityChangeEvent) event).baidu_x);
        }
    }
}
