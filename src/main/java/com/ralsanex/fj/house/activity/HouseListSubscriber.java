/*
 * Subscriber created by HouseListLoadTask for each community-list request; it reaches
 * HouseListActivity through the task, passes each result to showCommunities, and uses the
 * activity's canLoadMore flag as a paging lock.
 */
package com.ralsanex.fj.house.activity;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.house.bean.CommunityListBean;

class HouseListSubscriber extends BaseSubscriber {
    final HouseListLoadTask task;

    HouseListSubscriber(HouseListLoadTask task, Context context) {
        super(context);
        this.task = task;
    }

    @Override
    public void onNext(Object o) {
        showCommunities((CommunityListBean) o);
    }

    @Override
    public void onStart() {
        // canLoadMore stays false while the request is in flight; both terminal callbacks below
        // restore it to true.
        if (task.activity.canLoadMore) {
            task.activity.canLoadMore = false;
        }
        super.onStart();
    }

    public void showCommunities(CommunityListBean bean) {
        task.activity.showCommunities(bean);
    }

    @Override
    public void onCompleted() {
        // Completion and error both stop the spinners and re-enable paging.
        task.activity.refresh.setRefreshing(false);
        task.activity.refresh.setLoading(false);
        task.activity.canLoadMore = true;
        super.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        task.activity.refresh.setRefreshing(false);
        task.activity.refresh.setLoading(false);
        task.activity.canLoadMore = true;
        super.onError(e);
    }
}
