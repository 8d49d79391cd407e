/*
 * Event-bus handler that reloads the first page of replies when a reply is sent. Every other event
 * is ignored.
 */
package com.ralsanex.fj.mine.fragment;

import com.ralsanex.fj.utils.Event.SendReplyEvent;

import rx.functions.Action1;

class ReplyEventRefresher implements Action1<Object> {
    final MineReplyFragment fragment;

    ReplyEventRefresher(MineReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object event) {
        if (event instanceof SendReplyEvent) {
            fragment.loadFirstPage();
        }
    }
}
