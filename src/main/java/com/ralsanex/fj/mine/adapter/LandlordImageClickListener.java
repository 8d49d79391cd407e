/*
 * Opens the full-size viewer for one of the opening post's pictures by handing its URL to
 * TopicDetailAdapter.openImage.
 */
package com.ralsanex.fj.mine.adapter;

import android.view.View;

import com.ralsanex.fj.mine.bean.TopicBaseBean;

class LandlordImageClickListener implements View.OnClickListener {
    final TopicDetailAdapter outer;
    final TopicBaseBean.ShowPic pic;

    LandlordImageClickListener(TopicDetailAdapter outer, TopicBaseBean.ShowPic pic) {
        this.outer = outer;
        this.pic = pic;
    }

    @Override
    public void onClick(View v) {
        outer.openImage(pic.getUrl());
    }
}
