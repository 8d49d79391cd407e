/*
 * Subscriber for a community-list request on HouseListActivity: each result is handed to the
 * activity's showCommunities, and the activity's canLoadMore flag acts as a paging lock, cleared
 * when the request starts and set again when it ends.
 */
package com.ralsanex.fj.house.activity;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.house.bean.CommunityListBean;

class HouseListCallback extends BaseSubscriber {
    final HouseListActivity activity;

    HouseListCallback(HouseListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        showCommunities((CommunityListBean) o);
    }

    @Override
    public void onStart() {
        // Paging stays locked from here until onCompleted or onError sets canLoadMore back to
        // true.
        if (activity.canLoadMore) {
            activity.canLoadMore = false;
        }
        super.onStart();
    }

    public void showCommunities(CommunityListBean bean) {
        activity.showCommunities(bean);
    }

    @Override
    public void onCompleted() {
        // Completion stops both spinners and re-enables paging; onError does the same.
        activity.refresh.setRefreshing(false);
        activity.refresh.setLoading(false);
        activity.canLoadMore = true;
        super.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        activity.refresh.setRefreshing(false);
        activity.refresh.setLoading(false);
        activity.canLoadMore = true;
        super.onError(e);
    }
}
