/*
 * Listens for RxBus events and, for a SendReplyEvent whose isSecond flag is set, resets the post
 * detail to page 1 and reloads its replies; all other events are ignored.
 */
package com.ralsanex.fj.mine.activity;

import com.ralsanex.fj.utils.Event.SendReplyEvent;

import rx.functions.Action1;

class SendReplyEventCallback implements Action1<Object> {
    final PostDetailActivity activity;

    SendReplyEventCallback(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        if (o instanceof SendReplyEvent) {
            SendReplyEvent event = (SendReplyEvent) o;
            if (event.isSecond) {
                activity.page = 1;
                activity.loadReplies();
            }
        }
    }
}
