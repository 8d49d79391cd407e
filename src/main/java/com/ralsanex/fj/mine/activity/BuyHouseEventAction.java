/*
 * Event-bus callback for BuyHouseComplexActivity. When a reply or a new post has been sent, it
 * reloads the topic list; it ignores every other event type.
 */
package com.ralsanex.fj.mine.activity;

import com.ralsanex.fj.utils.Event.SendPostEvent;
import com.ralsanex.fj.utils.Event.SendReplyEvent;

import rx.functions.Action1;

class BuyHouseEventAction implements Action1<Object> {

    final BuyHouseComplexActivity activity;

    BuyHouseEventAction(BuyHouseComplexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object event) {
        if (event instanceof SendReplyEvent || event instanceof SendPostEvent)
            activity.loadTopics();
    }
}
