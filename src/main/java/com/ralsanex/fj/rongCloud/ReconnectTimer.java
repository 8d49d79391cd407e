package com.ralsanex.fj.rongCloud;

import android.content.Context;
import android.os.CountDownTimer;

import cn.com.quademex.utils.rxbus.RxBus;

import com.ralsanex.fj.utils.Event.ImStateEvent;

/**
 * Posts the seconds left to the UI on each tick and requests a new token when finished.
 */
final class ReconnectTimer extends CountDownTimer {

    final String message;
    final Context context;

    ReconnectTimer(long millisInFuture, long countDownInterval, String message, Context context) {
        super(millisInFuture, countDownInterval);
        this.message = message;
        this.context = context;
    }

    @Override
    public void onTick(long l) {
        // Integer division, e.g. 9800 ms left shows "9秒后重试".
        RxBus.getInstance().post(new ImStateEvent(false, message + "," + l / 1000 + "秒后重试"));
    }

    @Override
    public void onFinish() {
        RxBus.getInstance().post(new ImStateEvent(false, "正在重连，请稍后"));
        RongConnector.requestToken(context);
    }
}
