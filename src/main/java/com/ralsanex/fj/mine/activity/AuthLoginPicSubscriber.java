/*
 * Receives the result of an asynchronous request that yields a HousePicBean and hands it to
 * AuthLoginActivity.loginWithBean. Errors get the base subscriber's default handling.
 */
package com.ralsanex.fj.mine.activity;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;
import com.ralsanex.fj.house.bean.HousePicBean;

class AuthLoginPicSubscriber extends BaseSubscriber {

    final AuthLoginActivity activity;

    AuthLoginPicSubscriber(AuthLoginActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(Object t) {
        // Unchecked cast, so the observable must emit a HousePicBean.
        handlePicResult((HousePicBean) t);
    }

    public void handlePicResult(HousePicBean picBean) {
        activity.loginWithBean(picBean);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }
}
