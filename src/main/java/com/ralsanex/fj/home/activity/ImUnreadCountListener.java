/*
 * Updates the unread badge from bus events. Only ImUnreadCountChangedEvent is handled; the badge
 * is visible only for a count above zero, and its text is set to the count even when it is hidden.
 */
package com.ralsanex.fj.home.activity;

import android.view.View;

import com.ralsanex.fj.utils.Event.ImUnreadCountChangedEvent;

import rx.functions.Action1;

class ImUnreadCountListener implements Action1<Object> {

    final BuyHouseNewsActivity activity;


    ImUnreadCountListener(BuyHouseNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object event) {
        if (event instanceof ImUnreadCountChangedEvent) {
            activity.unreadCountText.setVisibility(((ImUnreadCountChangedEvent) event).getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
            activity.unreadCountText.setText(String.valueOf(((ImUnreadCountChangedEvent) event).getUnreadCount()));
        }
    }
}
