/*
 * Appends a further page of topics to the forum adapter and stops the refresh indicator when the
 * request ends.
 */
package com.ralsanex.fj.mine.fragment;

import android.content.Context;

import com.ralsanex.fj.mine.bean.TopicBean;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

class TopicMoreSubscriber extends BaseSubscriber {

    final FangyouFragment fragment;

    TopicMoreSubscriber(FangyouFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object o) {
        appendTopics(((TopicBean) o));
    }

    public void appendTopics(TopicBean t) {
        // fragment.topic holds only the latest page's bean, while the adapter keeps every appended
        // item.
        fragment.topic = t;
        if (t.getList() != null) {
            fragment.adapter.getData().addAll(t.getList());
        }
        fragment.adapter.notifyDataSetChanged();
        // Load more stays on only while full pages come back. A short or null list turns it off.
        fragment.listview.setLoadMoreEnable(t.getList() != null && t.getList().size() >= fragment.pageSize ? true : false);
    }

    @Override
    public void onCompleted() {
        fragment.refresh.setRefreshing(false);
        super.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        // No page counter is touched on failure.
        fragment.refresh.setRefreshing(false);
        super.onError(e);
    }
}
