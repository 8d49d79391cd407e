package com.ralsanex.fj.house.activity;

import android.content.Context;

import cn.com.quademex.base.BaseBean;
import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

class HouseReportSubscriber extends BaseSubscriber<BaseBean> {
    final HouseReportActivity activity;

    HouseReportSubscriber(HouseReportActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseBean o) {
        onSubmitSuccess(o);
    }

    /**
     * On success a toast is shown and the screen closes; errors are left to BaseSubscriber.
     */
    public void onSubmitSuccess(BaseBean bean) {
        activity.showToast("提交成功");
        activity.finish();
    }
}
