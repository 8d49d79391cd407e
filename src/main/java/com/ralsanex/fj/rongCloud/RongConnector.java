package com.ralsanex.fj.rongCloud;

import android.content.Context;

import cn.com.quademex.utils.PreferenceUtils;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.rongCloud.bean.ImTokenBean;
import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.utils.http.ApiClient;

import io.rong.imkit.RongIM;

import rx.Subscriber;

/**
 * 建立融云连接，
 * 如果拿不到token，
 * 则10秒后重新获取一次，失败时Event通知界面
 */
public class RongConnector {

    public static boolean connected = false;
    public static String userId;
    private static Subscriber<ImTokenBean> tokenSubscription;


    public static void connect(Context context) {
        connect(context, null);
    }

    /**
     * A live session is logged out first so the new token replaces it. Without a token, the one
     * saved under "ImTokenBean" is used; if none is saved, a new one is requested.
     */
    public static void connect(Context context, ImTokenBean t) {
        if (connected) {
            RongIM.getInstance().logout();
        }
        if (t == null) {
            t = (ImTokenBean) PreferenceUtils.getSerializable(context, "ImTokenBean");
        }
        if (t != null) {
            RongIM.connect(t.getToken(), new ConnectCallbackImpl(context, t));
        } else {
            requestToken(context);
        }
    }


    static void startReconnectTimer(Context context, String error) {
        // Counts down 10 000 ms, ticking every 1000 ms, and then requests a fresh token instead of
        // reusing the saved one.
        new ReconnectTimer(1000 * 10, 1000, error, context).start();
    }

    static void requestToken(Context context) {
        // Any earlier request is dropped first so only one token request is in flight.
        cancelTokenRequest();
        tokenSubscription = new ImTokenSubscriber(context, context);
        ApiClient.getInstance(context).
                getImToken(tokenSubscription, AppUtils.getDeviceId(context), AppContext.cityCode);
    }


    public static void logout() {
        // connected is cleared only when a RongIM instance exists.
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().logout();
            connected = false;
        }
    }

    public static void disconnect() {
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().disconnect();
            connected = false;
        }
    }

    private static void cancelTokenRequest() {
            if (tokenSubscription != null) {
                if (!tokenSubscription.isUnsubscribed()) {
                    tokenSubscription.unsubscribe();
                    tokenSubscription = null;
                }
            }
    }
}
