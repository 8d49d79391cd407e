/*
 * Appends each AddCompareEvent's bean to the activity's compareBeans list, then refreshes
 * compareAdapter so the list shows it.
 */
package com.ralsanex.fj.house.activity;

import com.ralsanex.fj.utils.Event.AddCompareEvent;

import rx.functions.Action1;

class AddCompareEventSubscriber implements Action1<Object> {
    final AddCompareActivity activity;

    AddCompareEventSubscriber(AddCompareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        // Any other object on the stream is ignored.
        if (o instanceof AddCompareEvent) {
            activity.compareBeans.add(((AddCompareEvent) o).addCompareBean);
            activity.compareAdapter.notifyDataSetChanged();
        }
    }
}
