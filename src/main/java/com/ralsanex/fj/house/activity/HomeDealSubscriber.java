/*
 * Casts the response to a list of HomeTradeTop and passes it unchanged to
 * HomeDealActivity.showTradeTop. The cast is unchecked, so a list holding other types fails only
 * when an element is read as HomeTradeTop.
 */
package com.ralsanex.fj.house.activity;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.house.bean.HomeTradeTop;

import java.util.List;

class HomeDealSubscriber extends BaseSubscriber {
	final HomeDealActivity activity;

	HomeDealSubscriber(HomeDealActivity activity, Context context){
		super(context);
		this.activity = activity;
	}

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(Object t) {
        List<HomeTradeTop> tradeTops = (List<HomeTradeTop>) t;
        this.handleTradeTop(tradeTops);
    }

    public void handleTradeTop(List<HomeTradeTop> rTradeTopList) {
        activity.showTradeTop(rTradeTopList);
    }
}
