/*
 * Handles a next-page response. onNext stores it as fragment.comment, appends its rows, and keeps
 * load-more enabled only while the list is non-null and page is below page_count. onCompleted and
 * onError apply the same check to fragment.comment. onError also undoes the increment made in
 * onLoadMore so the next scroll asks for the same page.
 */
package com.ralsanex.fj.house.fragment;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.house.bean.CommentBean;

class CommentLoadMoreSubscriber extends BaseSubscriber {

    final CommentListFragment fragment;

    CommentLoadMoreSubscriber(CommentListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object value) {
        handleMoreComments((CommentBean) value);
    }

    @Override
    public void onCompleted() {
        fragment.refreshLayout.setRefreshing(false);
        fragment.listView.setLoadMoreEnable(fragment.comment.getList() != null
                && fragment.page < fragment.comment.getPage_count());
        super.onCompleted();
    }

    public void handleMoreComments(CommentBean comments) {
        fragment.comment = comments;
        fragment.appendComments(comments);
        // Example: page 2 with page_count 3 stays enabled, while page 3 disables load-more.
        fragment.listView.setLoadMoreEnable(comments.getList() != null && fragment.page < comments.getPage_count());
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        fragment.refreshLayout.setRefreshing(false);
        fragment.listView.setLoadMoreEnable(fragment.comment.getList() != null
                && fragment.page < fragment.comment.getPage_count());
        fragment.page--;
    }
}
