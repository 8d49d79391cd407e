/*
 * Handles the first page of topics for BuyHouseComplexActivity. It stores the TopicBean, rebinds
 * the list header, replaces the adapter with one over the new items and scrolls to the top. Both
 * completion and error stop the refresh spinner.
 */
package com.ralsanex.fj.mine.activity;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;
import com.ralsanex.fj.mine.adapter.HouseFriendAdapter;
import com.ralsanex.fj.mine.bean.TopicBean;

class BuyHouseFirstPageSubscriber extends BaseSubscriber {

    final BuyHouseComplexActivity activity;

    BuyHouseFirstPageSubscriber(BuyHouseComplexActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(Object t) {
        handleFirstPage((TopicBean) t);
    }

    public void handleFirstPage(TopicBean topicBean) {
        activity.topicBean = topicBean;

        // The header is built and added only when the list has none, so a repeated refresh rebinds
        // the same header instead of stacking copies.
        if (activity.listview.getHeaderViewsCount() == 0) {
            activity.initHeader();
            activity.listview.addHeaderView(activity.headerView);
        }
        activity.bindHeader();
        activity.friendAdapter = new HouseFriendAdapter(activity, topicBean.getList(), activity.position);
        activity.listview.setAdapter(activity.friendAdapter);
        // Load-more stays on only for a full page. For example, with pageSize 20, a page of 20
        // items enables it, while 13 items or a null list disables it.
        activity.listview.setLoadMoreEnable(topicBean.getList() != null && topicBean.getList().size() >= activity.pageSize);
        activity.listview.setSelection(0);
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
