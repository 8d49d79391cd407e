/*
 * Opens the reply detail screen for a nested reply, passing the topic id and the id of the reply
 * thread it belongs to.
 */
package com.ralsanex.fj.mine.adapter;

import android.content.Intent;
import android.view.View;

import com.ralsanex.fj.mine.activity.ReplyDetailActivity;
import com.ralsanex.fj.mine.bean.ChildReplyBean;

class ChildReplyClickListener implements View.OnClickListener {
    final MineReplyAdapter outer;
    final ChildReplyBean bean;

    ChildReplyClickListener(MineReplyAdapter outer, ChildReplyBean bean) {
        this.outer = outer;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(outer.context, ReplyDetailActivity.class);
        // A replyid of "0" makes the bean's own id the thread id; any other value, such as "42",
        // is sent as it is.
        intent.putExtra("replyid", "0".equals(bean.getReplyid()) ? bean.getId() : bean.getReplyid());//评论id
        intent.putExtra("topicid", bean.getTopicid());//帖子id
        outer.context.startActivity(intent);
    }
}
