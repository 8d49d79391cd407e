/*
 * Starts a house-list request for SaleHouseListActivity's current page, first unsubscribing any
 * request still pending and storing a new SaleHouseListObserver in pendingSubscription.
 */
package com.ralsanex.fj.house.activity;

import android.text.TextUtils;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.utils.http.ApiClient;

class SaleHouseLoadTask implements Runnable {
    final SaleHouseListActivity activity;

    SaleHouseLoadTask(SaleHouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.pendingSubscription != null && !activity.pendingSubscription.isUnsubscribed()) {
            // Dropping the old subscription keeps an earlier page or query from delivering results
            // after this one.
            activity.pendingSubscription.unsubscribe();
            activity.pendingSubscription = null;
        }
        activity.pendingSubscription = new SaleHouseListObserver(this, activity);

        // A non-empty agentId wins over condition; e.g. page 2 with agent 7 yields i1-n2-uu7,
        // otherwise i1-n2-mi plus sinaId, with a dash and condition appended when condition is
        // set.
        if (!TextUtils.isEmpty(activity.agentId)) {
            ApiClient.getInstance(activity).getHouseList(activity.pendingSubscription,
                    "i1-n" + activity.page + "-uu" + activity.agentId
                    , AppContext.cityCode);
        } else if(!TextUtils.isEmpty(activity.condition)) {
            ApiClient.getInstance(activity).getHouseList(activity.pendingSubscription,
                    "i1-n" + activity.page + "-mi" + activity.sinaId+"-"+activity.condition
                    , AppContext.cityCode);
        }else {
            ApiClient.getInstance(activity).getHouseList(activity.pendingSubscription,
                    "i1-n" + activity.page + "-mi" + activity.sinaId
                    , AppContext.cityCode);
        }

    }
}
