/*
 * Listens on RxBus for the comment list. On a CommunityEvaluateEvent it removes the current float
 * view and reloads page one; other event types are ignored.
 */
package com.ralsanex.fj.house.fragment;

import com.ralsanex.fj.utils.Event.CommunityEvaluateEvent;

import rx.functions.Action1;

class CommentEvaluateSubscriber implements Action1<Object> {

    final CommentListFragment fragment;

    CommentEvaluateSubscriber(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object obj) {
        if (obj instanceof CommunityEvaluateEvent) {
            // 点击评价提交后，刷新评论数据
            // 移除之前的float view
            fragment.rootLayout.removeView(fragment.floatView);
            // Set before loadComments so that bindHeader inflates and adds a new float view.
            fragment.needFloatView = true;
            fragment.page = 1;
            fragment.loadComments();
        }
    }
}
