/*
 * Delivers one news-list response to BuyHouseNewsActivity. onStart shows the progress view only
 * for a refresh, and onNext stores the result in newsData and calls showNewsData. Both onCompleted
 * and onError hide the progress and end the refresh layout's loading and refreshing states.
 */
package com.ralsanex.fj.home.activity;

import android.content.Context;

import com.ralsanex.fj.home.bean.BuyHouseNewItemBean;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

class BuyHouseNewsSubscriber extends BaseSubscriber {

    final BuyHouseNewsActivity activity;
    final boolean isRefreshing;

    BuyHouseNewsSubscriber(BuyHouseNewsActivity activity, Context context, boolean isRefreshing) {
        super(context);
        this.activity = activity;
        this.isRefreshing = isRefreshing;
    }

    @Override
    public void onNext(Object model) {

        // The cast runs before the try in handleNewsData, so a model of another type throws here
        // instead of showing the error toast.
        BuyHouseNewItemBean data = (BuyHouseNewItemBean) model;

        handleNewsData(data);
    }

    @Override
    public void onStart() {
        if (isRefreshing) {
            activity.showProgress();
        }
        super.onStart();
    }


    public void handleNewsData(BuyHouseNewItemBean data) {
        // Any exception from storing or drawing the data becomes a data-error toast and a stack
        // trace.
        try {
            activity.newsData = data;
            activity.showNewsData();
        } catch (Exception e) {
            activity.showToast("数据错误");
            e.printStackTrace();
        }
    }

    @Override
    public void onCompleted() {
        activity.hideProgress();

        activity.refreshLayout.setLoading(false);
        activity.refreshLayout.setRefreshing(false);

        super.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        // Progress, loading and refreshing are reset here as in onCompleted.
        activity.hideProgress();
        activity.refreshLayout.setLoading(false);
        activity.refreshLayout.setRefreshing(false);
        super.onError(e);
    }
}
