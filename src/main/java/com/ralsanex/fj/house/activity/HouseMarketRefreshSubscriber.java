/*
 * Handles a refreshed market response: stores the MarketBean on HouseMarketActivity, hides the
 * header views, then redraws through showMarket.
 */
package com.ralsanex.fj.house.activity;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.house.bean.MarketBean;

class HouseMarketRefreshSubscriber extends BaseSubscriber {
    final HouseMarketActivity activity;

    HouseMarketRefreshSubscriber(HouseMarketActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        showMarket((MarketBean) o);
    }

    public void showMarket(MarketBean bean) {
        activity.market = bean;
        // Hiding headers is what sets this apart from HouseMarketSubscriber, which stores and
        // shows without touching them.
        activity.hideHeaderViews();
        activity.showMarket(bean);
    }
}
