/*
 * Completes a post submission. On success it dismisses the progress dialog, shows a toast,
 * broadcasts SendPostEvent so listening lists reload, and closes the screen. On error it only
 * dismisses the dialog before the base handling.
 */
package com.ralsanex.fj.mine.activity;

import android.content.Context;

import cn.com.quademex.base.BaseBean;
import cn.com.quademex.utils.rxbus.RxBus;
import cn.com.quademex.utils.http.subscriber.BaseSubscriber;
import com.ralsanex.fj.utils.Event.SendPostEvent;

class SendPostSubscriber extends BaseSubscriber {

    final SendPostActivity activity;

    SendPostSubscriber(SendPostActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(Object t) {
        handleSendSuccess((BaseBean) t);
    }

    public void handleSendSuccess(BaseBean baseBean) {
        activity.dismissProgressDialog();
        activity.showToast("发布成功!");
        RxBus.getInstance().post(new SendPostEvent());
        activity.finish();
    }

    @Override
    public void onError(Throwable e) {
        activity.dismissProgressDialog();
        super.onError(e);
    }
}
