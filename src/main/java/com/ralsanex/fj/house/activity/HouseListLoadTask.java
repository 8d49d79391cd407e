/*
 * Starts a community-list request for HouseListActivity's current page, replacing any running
 * request with a new HouseListSubscriber held in searchSubscription.
 */
package com.ralsanex.fj.house.activity;

import android.text.TextUtils;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.utils.http.ApiClient;

class HouseListLoadTask implements Runnable {
    final HouseListActivity activity;

    HouseListLoadTask(HouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //cancel old
        if (activity.searchSubscription != null && !activity.searchSubscription.isUnsubscribed()) {
            // Unsubscribing keeps a late reply for an older page or filter from reaching
            // showCommunities after the new request.
            activity.searchSubscription.unsubscribe();
            activity.searchSubscription = null;
        }
        activity.searchSubscription = new HouseListSubscriber(this, activity);

        // Only when both searchParams and baiduYxFilter are empty does the query stay page-only,
        // e.g. n2 with baiduXy; otherwise it becomes n2- plus the params, sent with baiduYxFilter.
        if (TextUtils.isEmpty(activity.searchParams.toString()) && TextUtils.isEmpty(activity.baiduYxFilter)) {
            ApiClient.getInstance(activity).getCommunityList(activity.searchSubscription,
                    "n" + activity.page
                    , AppContext.cityCode, activity.baiduXy);
        } else {
            ApiClient.getInstance(activity).getCommunityList(activity.searchSubscription,
                    "n" + activity.page + "-" + activity.searchParams.toString()
                    , AppContext.cityCode, activity.baiduYxFilter);
        }

    }
}
