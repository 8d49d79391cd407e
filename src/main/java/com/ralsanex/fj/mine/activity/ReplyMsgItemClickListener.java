/*
 * Chooses what a tapped message opens. A message ending in "你的回复" is marked read and opens
 * ReplyDetailActivity for its topic and reply; any other message goes to openReply.
 */
package com.ralsanex.fj.mine.activity;

import android.content.Intent;
import android.view.View;

import com.ralsanex.fj.mine.bean.ReplyMsgBean;

class ReplyMsgItemClickListener implements View.OnClickListener {

    final MineMessageActivity.MessageAdapter adapter;
    final ReplyMsgBean message;

    ReplyMsgItemClickListener(MineMessageActivity.MessageAdapter adapter, ReplyMsgBean message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        if (message.getMsg().endsWith("你的回复")) {
            message.setUnread(false);
            // Refreshes the list so the unread mark is gone before the detail screen opens.
            adapter.notifyDataSetChanged();

            Intent intent = new Intent(adapter.activity.context, ReplyDetailActivity.class);
            intent.putExtra("topicid", message.getTopicid());
            intent.putExtra("replyid", message.getReplyid());
            adapter.activity.startActivity(intent);
        } else {
            adapter.openReply(message);
        }
    }
}
