/*
 * Opens the reply detail screen for a reply with the input box shown at once, by calling
 * TopicDetailAdapter.openReplyDetail with true.
 */
package com.ralsanex.fj.mine.adapter;

import android.view.View;

import com.ralsanex.fj.mine.bean.TopicBaseBean;

class ReplyButtonClickListener implements View.OnClickListener {
    final TopicDetailAdapter outer;
    final TopicBaseBean bean;

    ReplyButtonClickListener(TopicDetailAdapter outer, TopicBaseBean bean) {
        this.outer = outer;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        outer.openReplyDetail(bean, true);
    }
}
