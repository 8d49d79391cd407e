/*
 * Opens the post detail screen for the topic that a reply in the user's reply list belongs to.
 */
package com.ralsanex.fj.mine.adapter;

import android.content.Intent;
import android.view.View;

import com.ralsanex.fj.mine.activity.PostDetailActivity;
import com.ralsanex.fj.mine.bean.ReplyBean;
import com.ralsanex.fj.mine.bean.TopicBaseBean;

class ReplyPostClickListener implements View.OnClickListener {
    final MineReplyAdapter outer;
    final ReplyBean bean;

    ReplyPostClickListener(MineReplyAdapter outer, ReplyBean bean) {
        this.outer = outer;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(outer.context, PostDetailActivity.class);
        final TopicBaseBean topicinfo = bean.getTopicinfo();
        // The topic's id is copied into its topicid before sending, which changes the bean held by
        // the ReplyBean itself.
        topicinfo.setTopicid(topicinfo.getId());
        intent.putExtra("topicBaseBean", topicinfo);
        outer.context.startActivity(intent);
    }
}
