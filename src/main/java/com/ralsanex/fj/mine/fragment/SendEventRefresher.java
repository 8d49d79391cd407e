/*
 * Event-bus handler that reloads the topic list after a post or a reply is sent. All other event
 * types pass with no effect.
 */
package com.ralsanex.fj.mine.fragment;

import com.ralsanex.fj.utils.Event.SendPostEvent;
import com.ralsanex.fj.utils.Event.SendReplyEvent;

import rx.functions.Action1;

class SendEventRefresher implements Action1<Object> {
    final FangyouFragment fragment;

    SendEventRefresher(FangyouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object event) {
        if (event instanceof SendPostEvent || event instanceof SendReplyEvent) {
            fragment.refreshTopics();
        }
    }
}
