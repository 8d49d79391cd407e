/*
 * Loads the first page of forum topics into the list, setting up the header view and a fresh
 * adapter. It stops the refresh indicator when the request ends.
 */
package com.ralsanex.fj.mine.fragment;

import android.content.Context;

import com.ralsanex.fj.mine.adapter.HouseFriendAdapter;
import com.ralsanex.fj.mine.bean.TopicBean;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

class TopicHeaderSubscriber extends BaseSubscriber {

    final FangyouFragment fragment;

    TopicHeaderSubscriber(FangyouFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object o) {
        handleTopicList(((TopicBean) o));
    }

    public void handleTopicList(TopicBean t) {
        fragment.topic = t;
        // The header is added only when the list has none, so repeated refreshes reuse one header.
        // bindHeader still runs every time so the header shows the new data.
        if (fragment.listview.getHeaderViewsCount() == 0) {
            fragment.initHeader();
            fragment.listview.addHeaderView(fragment.headerView);
        }
        fragment.bindHeader();
        // Replacing the adapter discards any pages appended earlier.
        fragment.adapter = new HouseFriendAdapter(fragment.getActivity(), t.getList());
        fragment.listview.setAdapter(fragment.adapter);
        fragment.listview.setLoadMoreEnable(t.getList() != null && t.getList().size() >= fragment.pageSize ? true : false);
        // Scrolls back to the top after the reload.
        fragment.listview.setSelection(0);
    }

    @Override
    public void onCompleted() {
        fragment.refresh.setRefreshing(false);
        super.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        // Unlike the reply handlers, this one changes no page counter on failure.
        fragment.refresh.setRefreshing(false);
        super.onError(e);
    }
}
