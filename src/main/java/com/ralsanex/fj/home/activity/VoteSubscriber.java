/*
 * Applies a vote response to the detail page: onNext stores it in voteBean and shows the up-vote
 * count. When the status is "1", it also turns the thumb icon red and calls showVoteSuccess.
 */
package com.ralsanex.fj.home.activity;

import android.content.Context;
import android.text.TextUtils;

import com.ralsanex.fj.R;
import com.ralsanex.fj.home.bean.NewsVoteBean;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

class VoteSubscriber extends BaseSubscriber {

    final BuyHouseNewsDetailActivity activity;


    VoteSubscriber(BuyHouseNewsDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(Object model) {
        NewsVoteBean data = (NewsVoteBean) model;

        handleVoteData(data);
    }

    public void handleVoteData(NewsVoteBean data) {
        try {
            activity.voteBean = data;
            activity.likeNumberView.setText(activity.voteBean.getVoteup());
            // Any other status, including empty or null, leaves the icon as it was.
            if (!TextUtils.isEmpty(activity.voteBean.getStatus()) && "1".equals(activity.voteBean.getStatus())) {
                activity.likeView.setBackgroundDrawable(activity.getResources().getDrawable(R.mipmap.icon_thumb_red));
                activity.showVoteSuccess();
            }
        } catch (Exception e) {
            activity.showToast("数据错误");
            e.printStackTrace();
        }
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }
}
