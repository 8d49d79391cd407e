/*
 * Handles first-page and filtered loads. onNext stores the response as fragment.comment and
 * replaces the list through showComments, and load-more stays on while the list is non-null and
 * page is below page_count. Unlike the load-more path, onError checks fragment.comment for null,
 * because this request can fail before any response has been stored, and it leaves page unchanged.
 */
package com.ralsanex.fj.house.fragment;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.ProgressSubscriber;

import com.ralsanex.fj.house.bean.CommentBean;

class CommentSubscriber extends ProgressSubscriber {

    final CommentListFragment fragment;

    CommentSubscriber(CommentListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object value) {
        handleComments((CommentBean) value);
    }

    @Override
    public void onCompleted() {
        fragment.refreshLayout.setRefreshing(false);
        fragment.listView.setLoadMoreEnable(fragment.comment.getList() != null
                && fragment.page < fragment.comment.getPage_count());
        super.onCompleted();
    }

    public void handleComments(CommentBean comments) {
        fragment.comment = comments;
        fragment.showComments(comments);
        fragment.listView.setLoadMoreEnable(comments.getList() != null && fragment.page < comments.getPage_count());
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        fragment.refreshLayout.setRefreshing(false);
        fragment.listView.setLoadMoreEnable(fragment.comment != null && fragment.comment.getList() != null
                && fragment.page < fragment.comment.getPage_count());
    }
}
