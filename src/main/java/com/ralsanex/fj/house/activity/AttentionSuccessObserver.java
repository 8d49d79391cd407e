/*
 * On a successful submission this subscriber shows a success toast and closes
 * AttentionSuccessActivity; errors go straight to the BaseSubscriber handling.
 */
package com.ralsanex.fj.house.activity;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

class AttentionSuccessObserver extends BaseSubscriber {

    final AttentionSuccessActivity activity;

    AttentionSuccessObserver(AttentionSuccessActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }


    @Override
    public void onNext(Object o) {
        activity.showToast("提交成功");
        // Every emitted item closes the screen, whatever its content.
        activity.finish();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }


}
