/*
 * Appends a further page of topics to BuyHouseComplexActivity's existing adapter, where the
 * first-page subscriber replaces it. Both completion and error stop the refresh spinner.
 */
package com.ralsanex.fj.mine.activity;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;
import com.ralsanex.fj.mine.bean.TopicBean;

class BuyHouseMorePageSubscriber extends BaseSubscriber {

    final BuyHouseComplexActivity activity;

    BuyHouseMorePageSubscriber(BuyHouseComplexActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(Object t) {
        appendPage((TopicBean) t);
    }

    public void appendPage(TopicBean topicBean) {
        activity.topicBean = topicBean;
        if (topicBean.getList() != null) {
            // Needs friendAdapter to exist already, so a first page must have loaded before this
            // runs.
            activity.friendAdapter.getData().addAll(topicBean.getList());
        }
        activity.friendAdapter.notifyDataSetChanged();
        // A page shorter than pageSize, or a null list, ends paging.
        activity.listview.setLoadMoreEnable(topicBean.getList() != null && topicBean.getList().size() >= activity.pageSize);
    }

    @Override
    public void onCompleted() {
        activity.refresh.setRefreshing(false);
        super.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        activity.refresh.setRefreshing(false);
        super.onError(e);
    }
}
