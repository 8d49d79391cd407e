/*
 * Handles a market response for RiseDownActivity by storing the MarketBean in its market field and
 * passing it to ensureDistricts; nothing else is drawn here.
 */
package com.ralsanex.fj.house.activity;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.house.bean.MarketBean;

class RiseDownSubscriber extends BaseSubscriber {
    final RiseDownActivity activity;

    RiseDownSubscriber(RiseDownActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        showMarket((MarketBean) o);
    }

    public void showMarket(MarketBean bean) {
        activity.market = bean;
        activity.ensureDistricts(bean);
    }
}
