/*
 * Posts a NetworkEvent on the shared RxBus for each received broadcast, but only when AppUtils
 * reports a network available, so subscribers never hear of a lost connection.
 */
package com.ralsanex.fj.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.quademex.utils.rxbus.RxBus;

import com.ralsanex.fj.utils.Event.NetworkEvent;

/**
 * 网络变化监听广播接受者
 */
public class NetworkBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if(AppUtils.NetworkUtils.isNetworkAvailable(context)){
            RxBus.getInstance().post(new NetworkEvent());
        }
    }
}
