/*
 * Posts a follow or unfollow request through ApiClient, with at most one request tracked in a
 * static subscriber. Each call first unsubscribes the previous request if it is still active. It
 * then passes a new FollowCallback to postCollection along with the device id and the current city
 * code.
 */
package com.ralsanex.fj.utils;

import android.content.Context;
import android.widget.CheckBox;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.utils.http.ApiClient;

import rx.Subscriber;

public class SubscriptionHelper {
    public static void subscribe(Context context, CheckBox checkBox, String attentionId, String followFlag, String attentionType) {
        subscribeWithCallback(context, checkBox, attentionId, followFlag, attentionType, null);
    }

    /**
     * Shared by all callers, so a new request for one item cancels a pending one for another.
     */
    private static Subscriber subscription;

    public static void subscribeWithCallback(Context context, CheckBox checkBox, final String attentionId, final String followFlag, final String attentionType, final ResultCallback callback) {
        // Cancel a request that is still running
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        subscription = new FollowCallback(context, followFlag, checkBox, context, callback, attentionId, attentionType);
        ApiClient.getInstance(context).postCollection(subscription, AppUtils.getDeviceId(context), "", AppContext.cityCode, attentionId, attentionType, followFlag);
    }

    public interface ResultCallback {
        void onResult(boolean success, String msg);
    }

}
