/*
 * Receives rate data from a BaseSubscriber stream. onNext casts each emitted object to RateBean,
 * so every item must be one, and hands it to CommercialLoanRateActivity.showRates; onCompleted
 * defers to the base class.
 */
package com.ralsanex.fj.calculator.activity;

import android.content.Context;

import com.ralsanex.fj.calculator.bean.RateBean;
import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

class RateCallback extends BaseSubscriber {
    final CommercialLoanRateActivity activity;

    RateCallback(CommercialLoanRateActivity commercialloanrateactivity, Context context)
    {
        super(context);
        activity = commercialloanrateactivity;
    }

    @Override
    public void onNext(Object obj)
    {
        onRateLoaded((RateBean)obj);
    }

    @Override
    public void onCompleted()
    {
        super.onCompleted();
    }

    public void onRateLoaded(RateBean ratebean)
    {
        activity.showRates(ratebean);
    }
}
