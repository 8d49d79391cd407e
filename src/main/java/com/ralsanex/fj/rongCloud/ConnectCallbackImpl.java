package com.ralsanex.fj.rongCloud;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.com.quademex.utils.rxbus.RxBus;

import com.ralsanex.fj.rongCloud.bean.ImTokenBean;
import com.ralsanex.fj.utils.Event.ImStateEvent;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

/**
 * 连接回调，
 * 成功则通知Event,
 * 失败则10秒后重新获取一次,
 * token不正确重新获取一次，
 */
final class ConnectCallbackImpl extends RongIMClient.ConnectCallback {

    final Context context;
    final ImTokenBean tokenBean;

    ConnectCallbackImpl(Context context, ImTokenBean tokenBean) {
        this.context = context;
        this.tokenBean = tokenBean;
    }

    @Override
    public void onSuccess(String o) {
        onConnected(o);
    }

    /**
     * Marks the link as up, sets the user shown in chats from the token bean, registers message
     * types and listeners, then tells the UI.
     */
    public void onConnected(String userId) {
        RongConnector.connected = true;
        RongConnector.userId = userId;
        RongIM.getInstance().setCurrentUserInfo(
                new UserInfo(userId, tokenBean.getSname(), Uri.parse(tokenBean.getIm_photo())));
        ImConversationManager.getInstance(context).registerMessageTypes();
        RxBus.getInstance().post(new ImStateEvent(true));

        // A conversation asked for while offline is opened now and cleared so it opens only once.
        if (!TextUtils.isEmpty(ImConversationManager.pendingTargetId)) {
            ImConversationManager.startConversation
                    (context, ImConversationManager.pendingTargetId,
                            ImConversationManager.pendingTitle);
            ImConversationManager.pendingTargetId = null;
            ImConversationManager.pendingTitle = null;
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        // Both failures start the same 10-second countdown, which ends in a new token request.
        RongConnector.startReconnectTimer(context, "暂时无法连接");
    }

    @Override
    public void onTokenIncorrect() {
        RongConnector.startReconnectTimer(context, "IM登录失败");
    }

}
