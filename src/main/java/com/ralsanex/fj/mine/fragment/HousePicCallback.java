/*
 * Receives a HousePicBean response and passes its MD5 value to the fragment's updateUserPhoto.
 */
package com.ralsanex.fj.mine.fragment;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.house.bean.HousePicBean;

class HousePicCallback extends BaseSubscriber {
    final MyFragment fragment;

    HousePicCallback(MyFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object o) {
        // The cast requires the stream to emit HousePicBean objects.
        handleHousePic((HousePicBean) o);
    }

    public void handleHousePic(HousePicBean bean) {
        fragment.updateUserPhoto(bean.getMd5());
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }
}
