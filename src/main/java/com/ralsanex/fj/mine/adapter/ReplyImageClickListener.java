/*
 * Opens the full-size viewer for a picture attached to a reply, passing its URL to
 * TopicDetailAdapter.openImage.
 */
package com.ralsanex.fj.mine.adapter;

import android.view.View;

import com.ralsanex.fj.mine.bean.TopicBaseBean;

class ReplyImageClickListener implements View.OnClickListener {
    final TopicDetailAdapter outer;
    final TopicBaseBean.ShowPic pic;

    ReplyImageClickListener(TopicDetailAdapter outer, TopicBaseBean.ShowPic pic) {
        this.outer = outer;
        this.pic = pic;
    }

    @Override
    public void onClick(View v) {
        outer.openImage(pic.getUrl());
    }
}
