/*
 * Handles a market response by storing the MarketBean in HouseMarketActivity's market field and
 * then drawing it with showMarket; header views are left as they are.
 */
package com.ralsanex.fj.house.activity;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.house.bean.MarketBean;

class HouseMarketSubscriber extends BaseSubscriber {
    final HouseMarketActivity activity;

    HouseMarketSubscriber(HouseMarketActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        showMarket((MarketBean) o);
    }

    public void showMarket(MarketBean bean) {
        activity.market = bean;
        activity.showMarket(bean);
    }
}
