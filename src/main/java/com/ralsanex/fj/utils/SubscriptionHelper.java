package com.ralsanex.fj.utils;

import android.content.Context;
import android.widget.CheckBox;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.utils.http.ApiClient;

import rx.Subscriber;

/**
 * Sends follow requests through one shared subscription, so only the latest request stays active.
 */
public class SubscriptionHelper {
    public static void subscribe(Context context, CheckBox want_follow, String loupan, String house_id, String follow_type) {
        subscribeWithCallback(context, want_follow, loupan, house_id, follow_type, null);
    }

    /**
     * Static and shared by all callers; a new request replaces it.
     */
    private static Subscriber subscription;

    public static void subscribeWithCallback(Context context, CheckBox want_follow, final String loupan, final String house_id, final String follow_type, final ResultCallback callback) {
        // Cancel a request that is still running
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        subscription = new FollowCallback(context, house_id, want_follow, context, callback, loupan, follow_type);
        ApiClient.getInstance(context).postCollection(subscription, AppUtils.getDeviceId2(context), "", AppContext.cityCode, loupan, follow_type, house_id);
    }

    public interface ResultCallback {
        void onResult(boolean success, String msg);
    }

}
