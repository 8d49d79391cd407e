/*
 * Receives a MarketBean response, stores it as the fragment's market, and calls setupList to build
 * a new adapter over it. Completion and errors use the inherited BaseSubscriber handling.
 */
package com.ralsanex.fj.house.fragment;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.house.bean.MarketBean;

class MarketSubscriber extends BaseSubscriber {

    final MarketFragment fragment;

    MarketSubscriber(MarketFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object value) {
        handleMarket((MarketBean) value);
    }

    public void handleMarket(MarketBean market) {
        fragment.market = market;
        fragment.setupList();
    }

}
