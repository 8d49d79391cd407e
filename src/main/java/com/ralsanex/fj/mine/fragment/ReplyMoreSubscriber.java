/*
 * Appends a further page of replies to the existing adapter and stops the refresh indicator when
 * the request ends. It needs an adapter already set by a first-page load.
 */
package com.ralsanex.fj.mine.fragment;

import android.content.Context;

import com.ralsanex.fj.mine.bean.ReplyBean;

import java.util.List;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

class ReplyMoreSubscriber extends BaseSubscriber {
    final MineReplyFragment fragment;

    ReplyMoreSubscriber(MineReplyFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object o) {
        appendReplies((List<ReplyBean>) o);
    }

    public void appendReplies(List<ReplyBean> replys) {
        // A null page appends nothing but still refreshes the list and turns load more off.
        if (replys != null) {
            fragment.adapter.getData().addAll(replys);
        }
        fragment.adapter.notifyDataSetChanged();
        // Unlike the first-page handler, any non-empty page keeps load more on. Only an empty or
        // null page turns it off.
        fragment.reply_listview.setLoadMoreEnable(replys != null && replys.size() != 0 ? true : false);
    }

    @Override
    public void onCompleted() {
        fragment.refresh.setRefreshing(false);
        super.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        // Steps the shared page counter back by one when the request fails.
        fragment.page--;
        fragment.refresh.setRefreshing(false);
        super.onError(e);
    }
}
