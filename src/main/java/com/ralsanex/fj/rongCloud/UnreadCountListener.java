package com.ralsanex.fj.rongCloud;

import cn.com.quademex.utils.rxbus.RxBus;

import com.ralsanex.fj.utils.Event.ImUnreadCountChangedEvent;

import io.rong.imkit.RongIM;

class UnreadCountListener implements RongIM.OnReceiveUnreadCountChangedListener {

    final ImConversationManager manager;

    UnreadCountListener(ImConversationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onMessageIncreased(int i) {
        // The static count is updated before the event is posted, so receivers already read the
        // new value.
        ImConversationManager.unreadCount = i;
        RxBus.getInstance().post(new ImUnreadCountChangedEvent(i));
    }
}
