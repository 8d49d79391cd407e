package com.ralsanex.fj.rongCloud;

import android.content.Context;

import cn.com.quademex.utils.PreferenceUtils;
import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.rongCloud.bean.ImTokenBean;

/**
 * 获取token成功，则连接融云，
 * 失败则10秒后重新获取一次
 */
final class ImTokenSubscriber extends BaseSubscriber<ImTokenBean> {

    final Context connectContext;

    /**
     * The first context goes to BaseSubscriber; connectContext is used for storage and reconnecting.
     */
    ImTokenSubscriber(Context context, Context connectContext) {
        super(context);
        this.connectContext = connectContext;
    }

    @Override
    public void onNext(ImTokenBean imTokenBean) {
        saveTokenAndConnect(imTokenBean);
    }

    /**
     * The token is saved before connecting so a later connect(context) without a token can reuse
     * it.
     */
    public void saveTokenAndConnect(ImTokenBean t) {
        PreferenceUtils.putSerializable(connectContext, "ImTokenBean", t);
        RongConnector.connect(connectContext, t);
    }

    @Override
    public void onError(Throwable throwable) {
        // A network failure retries through the 10-second countdown.
        super.onError(throwable);
        RongConnector.startReconnectTimer(connectContext, "网络错误");
    }

}
