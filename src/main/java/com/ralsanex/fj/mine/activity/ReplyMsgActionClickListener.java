/*
 * Click handler for one message row's action view. It hands that row's ReplyMsgBean to the
 * adapter's openReply.
 */
package com.ralsanex.fj.mine.activity;

import android.view.View;

import com.ralsanex.fj.mine.bean.ReplyMsgBean;

class ReplyMsgActionClickListener implements View.OnClickListener {

    final MineMessageActivity.MessageAdapter adapter;
    final ReplyMsgBean message;

    ReplyMsgActionClickListener(MineMessageActivity.MessageAdapter adapter, ReplyMsgBean message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        adapter.openReply(message);
    }
}
