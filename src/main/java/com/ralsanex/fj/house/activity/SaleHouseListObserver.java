/*
 * Same flow as SaleHouseListActivityObserver, but the activity is reached through a
 * SaleHouseLoadTask holder. Besides rendering the list, it writes the bean's total count into
 * houseNumberView, and both completion and error reset the refresh indicators first.
 */
package com.ralsanex.fj.house.activity;

import android.content.Context;

import com.ralsanex.fj.house.bean.HouseListBean;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

class SaleHouseListObserver extends BaseSubscriber {

    final SaleHouseLoadTask holder;

    SaleHouseListObserver(SaleHouseLoadTask holder,Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onNext(Object o) {
        showHouseList((HouseListBean)o);
    }


    @Override
    public void onCompleted() {
        holder.activity.refresh.setRefreshing(false);
        holder.activity.refresh.setLoading(false);

        super.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        holder.activity.refresh.setRefreshing(false);
        holder.activity.refresh.setLoading(false);
        super.onError(e);
    }

    public void showHouseList(HouseListBean bean) {
        holder.activity.renderHouseList(bean);
        // E.g. a count of 12 shows "(12套)".
        holder.activity.houseNumberView.setText("(" + String.valueOf(bean.getCount()) + "套)");
    }


}
