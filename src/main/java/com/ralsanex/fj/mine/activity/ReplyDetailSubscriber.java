/*
 * Handles a reply-detail response: it rebinds the header from the returned reply every time, then
 * appends the child replies, clearing them first on page 1. Load-more is enabled only after a full
 * page.
 */
package com.ralsanex.fj.mine.activity;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;
import com.ralsanex.fj.mine.bean.ChildReplyBean;
import com.ralsanex.fj.mine.bean.ReplyDetailBean;

import java.util.List;

class ReplyDetailSubscriber extends BaseSubscriber {
    final ReplyDetailActivity activity;

    ReplyDetailSubscriber(ReplyDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(Object response) {
        showReply((ReplyDetailBean) response);
    }

    public void showReply(ReplyDetailBean bean) {
        activity.topic = bean.getReply();
        activity.bindTopic();
        List<ChildReplyBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            // Page 1 means a fresh load, so older entries are dropped before appending.
            if (activity.page == 1) activity.childReplies.clear();
            activity.childReplies.addAll(list);
            activity.replyAdapter.setReplies(activity.childReplies);
        }
        // Only a page of exactly 20 suggests more data, e.g. 13 items or a null list turns
        // load-more off.
        activity.listView.setLoadMoreEnable(list != null && list.size() == 20);
    }
}
