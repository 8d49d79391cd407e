/*
 * Opens the image viewer for one header picture; each thumbnail created in bindTopic gets its own
 * instance holding that picture's url.
 */
package com.ralsanex.fj.mine.activity;

import android.view.View;

import com.ralsanex.fj.mine.bean.TopicBaseBean;

class ReplyImageClickListener implements View.OnClickListener {
    final ReplyDetailActivity activity;
    final TopicBaseBean.ShowPic pic;

    ReplyImageClickListener(ReplyDetailActivity activity, TopicBaseBean.ShowPic pic) {
        this.activity = activity;
        this.pic = pic;
    }

    @Override
    public void onClick(View v) {
        activity.openImage(pic.getUrl());
    }
}
