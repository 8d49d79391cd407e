/*
 * Merges a page of reply messages into MineMessageActivity's list and marks the leading ones
 * unread. It then sets the footer text and load-more state from the page.
 */
package com.ralsanex.fj.mine.activity;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;
import com.ralsanex.fj.mine.bean.ReplyMsgBean;

import java.util.List;

class MineMessageSubscriber extends BaseSubscriber {

    final MineMessageActivity activity;

    MineMessageSubscriber(MineMessageActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(Object t) {
        handleMessages((List<ReplyMsgBean>) t);
    }

    public void handleMessages(List<ReplyMsgBean> replyMsgBeen) {
        if (replyMsgBeen != null && replyMsgBeen.size() > 0) {
            // Page 1 replaces the list, and later pages append to it.
            if (activity.page == 1)
                activity.replies.clear();

            activity.replies.addAll(replyMsgBeen);
            // the first circleMsgCount messages are the unread ones
            for (int i = 0; i < activity.replies.size(); i++) {
                // For example, circleMsgCount 3 marks items 0, 1 and 2, then breaks at i=2. A
                // count of 0 or less marks nothing.
                if (activity.circleMsgCount > (i + 1))
                    activity.replies.get(i).setUnread(true);
                else if (activity.circleMsgCount == (i + 1)) {
                    activity.replies.get(i).setUnread(true);
                    break;
                }
            }
            activity.adapter.notifyDataSetChanged();
        }
        // An empty first page means there are no messages at all. In every other case the footer
        // just reads as the end of the list.
        if (activity.page == 1 && (replyMsgBeen == null || replyMsgBeen.size() == 0))
            activity.listView.setNoMoreText("暂无消息");
        else
            activity.listView.setNoMoreText("无更多内容");

        // Only a page of exactly 20 items keeps load-more enabled.
        activity.listView.setLoadMoreEnable(replyMsgBeen != null && replyMsgBeen.size() == 20);
    }
}
