/*
 * Handles the first-page reply request by putting the returned list into a fresh adapter. It also
 * stops the refresh indicator when the request completes or fails.
 */
package com.ralsanex.fj.mine.fragment;

import android.content.Context;

import com.ralsanex.fj.mine.adapter.MineReplyAdapter;
import com.ralsanex.fj.mine.bean.ReplyBean;

import java.util.List;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

class ReplyListSubscriber extends BaseSubscriber {
    final MineReplyFragment fragment;

    ReplyListSubscriber(MineReplyFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object o) {
        showReplies((List<ReplyBean>) o);
    }

    public void showReplies(List<ReplyBean> replys) {
        // A new adapter replaces any earlier one, so rows from previous pages are dropped.
        fragment.adapter = new MineReplyAdapter(fragment.getActivity(), replys);
        fragment.reply_listview.setAdapter(fragment.adapter);
        fragment.reply_listview.setEmptyView(fragment.tv_no_data);
        // Load more is offered only when a full page arrived. With pageSize 10, ten replies enable
        // it, while seven or null disable it.
        fragment.reply_listview.setLoadMoreEnable(replys != null && replys.size() >= fragment.pageSize ? true : false);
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
