/*
 * Receives events from an Rx stream and reacts only to ImStateEvent. A connected state rebuilds
 * the list activity's views; any other state shows its login text view with the event's message.
 */
package com.ralsanex.fj.rongCloud.activity;

import android.view.View;

import com.ralsanex.fj.utils.Event.ImStateEvent;

import rx.functions.Action1;

/**
 * 融云服务状态订阅者
 */
class ImStateSubscriber implements Action1<Object> {
    final ConversationListActivity activity;

    ImStateSubscriber(ConversationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object object) {
        // Events of any other type are ignored.
        if (object instanceof ImStateEvent) {
            if (((ImStateEvent) object).isConnect) {
                activity.initViews();
            } else {
                activity.tvImLogin.setVisibility(View.VISIBLE);
                activity.tvImLogin.setText(((ImStateEvent) object).message);
            }
        }
    }
}
