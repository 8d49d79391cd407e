/*
 * Opens the reply detail screen for a tapped reply row without showing the input box, by calling
 * TopicDetailAdapter.openReplyDetail with false.
 */
package com.ralsanex.fj.mine.adapter;

import android.view.View;

import com.ralsanex.fj.mine.bean.TopicBaseBean;

class TopicReplyClickListener implements View.OnClickListener {
    final TopicDetailAdapter outer;
    final TopicBaseBean bean;

    TopicReplyClickListener(TopicDetailAdapter outer, TopicBaseBean bean) {
        this.outer = outer;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        outer.openReplyDetail(bean, false);
    }
}
