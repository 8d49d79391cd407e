/*
 * Receives the collection statistics response and hands it to the fragment's showStatistics for
 * display.
 */
package com.ralsanex.fj.mine.fragment;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.attention.bean.CollectionBean;

class CollectionCallback extends BaseSubscriber {
    final MyFragment fragment;

    CollectionCallback(MyFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object o) {
        // Each emitted item must be a CollectionBean; any other type throws ClassCastException
        // here.
        handleCollection((CollectionBean) o);
    }

    public void handleCollection(CollectionBean bean) {
        fragment.showStatistics(bean);
    }
}
