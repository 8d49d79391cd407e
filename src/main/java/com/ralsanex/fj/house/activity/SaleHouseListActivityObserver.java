/*
 * Delivers a house list to SaleHouseListActivity's renderHouseList and ends the pull-to-refresh
 * and load-more indicators when the request completes or fails. Both end paths reset the
 * indicators before calling the BaseSubscriber handler.
 */
package com.ralsanex.fj.house.activity;

import android.content.Context;

import com.ralsanex.fj.house.bean.HouseListBean;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

class SaleHouseListActivityObserver extends BaseSubscriber {

    final SaleHouseListActivity activity;

    SaleHouseListActivityObserver(SaleHouseListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        showHouseList((HouseListBean) o);
    }


    @Override
    public void onCompleted() {
        activity.refresh.setRefreshing(false);
        activity.refresh.setLoading(false);

        super.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        activity.refresh.setRefreshing(false);
        activity.refresh.setLoading(false);
        super.onError(e);
    }

    public void showHouseList(HouseListBean bean) {
        activity.renderHouseList(bean);
    }


}
