/*
 * Receives the forum configuration from a request and stores it on the fragment. It then builds
 * the fragment's views and reloads topics, in that order, so both steps see the new configuration.
 */
package com.ralsanex.fj.mine.fragment;

import android.content.Context;

import com.ralsanex.fj.mine.bean.BbsConfigBean;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

class BbsConfigSubscriber extends BaseSubscriber {

    final FangyouFragment fragment;

    BbsConfigSubscriber(FangyouFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object o) {
        handleConfig(((BbsConfigBean) o));
    }

    public void handleConfig(BbsConfigBean c) {
        fragment.bbsConfig = c;
        fragment.initViews();
        fragment.refreshTopics();
    }

}
