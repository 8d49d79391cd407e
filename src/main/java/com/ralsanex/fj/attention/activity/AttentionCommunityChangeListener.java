/*
 * Acts as an RxJava callback for the followed-communities screen. When an
 * AttentionCommunityChangeEvent reports a count of zero, it shows the activity's no-data text with
 * an empty-list message, and it ignores objects of any other type.
 */
package com.ralsanex.fj.attention.activity;

import android.view.View;

import com.ralsanex.fj.utils.Event.AttentionCommunityChangeEvent;

import rx.functions.Action1;

class AttentionCommunityChangeListener implements Action1<Object> {
    private final AttentionCommunityActivity activity;

    AttentionCommunityChangeListener(AttentionCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        if (o instanceof AttentionCommunityChangeEvent) {
            AttentionCommunityChangeEvent event = (AttentionCommunityChangeEvent) o;
            // A nonzero count leaves the view as it is, so this listener never hides the no-data
            // text again.
            if (event.getNum() == 0) {
                activity.tv_no_data.setVisibility(View.VISIBLE);
                activity.tv_no_data.setText("暂无收藏的小区");
            }
        }
    }
}
