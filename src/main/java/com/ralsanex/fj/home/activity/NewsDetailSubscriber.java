/*
 * Delivers one news-detail response. onStart shows the progress dialog, onNext stores the result
 * in detailBean and calls fillData, and onCompleted dismisses the dialog; onError only passes the
 * error to BaseSubscriber.
 */
package com.ralsanex.fj.home.activity;

import android.content.Context;

import com.ralsanex.fj.home.bean.BuyHouseNewsDetailBean;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

class NewsDetailSubscriber extends BaseSubscriber {

    final BuyHouseNewsDetailActivity activity;


    NewsDetailSubscriber(BuyHouseNewsDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(Object model) {
        // The cast sits outside handleDetailData's try, so a model of the wrong type throws here
        // instead of showing the data-error toast.
        BuyHouseNewsDetailBean data = (BuyHouseNewsDetailBean) model;
        handleDetailData(data);
    }

    @Override
    public void onStart() {
        activity.showProgressDialog();
        super.onStart();
    }

    public void handleDetailData(BuyHouseNewsDetailBean data) {
        try {
            activity.detailBean = data;
            activity.fillData();
        } catch (Exception e) {
            activity.showToast("数据错误");
            e.printStackTrace();
        }
    }

    @Override
    public void onCompleted() {
        activity.dismissProgressDialog();
        super.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }
}
