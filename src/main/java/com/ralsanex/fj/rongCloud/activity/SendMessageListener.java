/*
 * Intercepts outgoing messages of ConversationActivity and stamps an extra JSON with the city
 * code, the platform and, when cached, the target's name and phone. Only messages without an extra
 * are touched. A stamped text message is not sent by the SDK here; it is posted to the server
 * through ApiClient with VerifiedMessageSender as subscriber. Other types continue with the extra
 * attached.
 */
package com.ralsanex.fj.rongCloud.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.rongCloud.ImConversationManager;
import com.ralsanex.fj.rongCloud.RongConnector;
import com.ralsanex.fj.rongCloud.bean.ImMsgContentBean;
import com.ralsanex.fj.utils.http.ApiClient;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

class SendMessageListener implements RongIM.OnSendMessageListener {

    final ConversationActivity activity;

    SendMessageListener(ConversationActivity activity){
        this.activity = activity;
    }

    @Override
    public Message onSend(Message message) {
        JSONObject extraParam = new JSONObject();
        extraParam.put("citycode", AppContext.cityCode);
        extraParam.put("fromtype", "android");

        if (activity.targetUser != null) {
            extraParam.put("name", activity.targetUser.getName());
            extraParam.put("phone", activity.targetUser.getMobile());
        }
        // A message that already carries an extra passes through unchanged, e.g. one sent again
        // with its stamped JSON.
        if(TextUtils.isEmpty(ImConversationManager.getMessageExtra(message))){
            message = ImConversationManager.setMessageExtra(message, extraParam.toJSONString());
            if(message.getContent() instanceof TextMessage){
                // Cancelling first keeps at most one verification pending per activity.
                activity.cancelVerification();
                activity.verificationSubscription = new VerifiedMessageSender(this, activity, message);
                ImMsgContentBean bean = ImConversationManager.buildContentBean(message);
                // The server receives the sender id, target id, the "RC:TxtMsg" type name, the
                // bean's JSON and the city code.
                ApiClient.getInstance(activity).sendImMessage(activity.verificationSubscription,
                        RongConnector.userId,message.getTargetId(),"RC:TxtMsg",JSONObject.toJSONString(bean),AppContext.cityCode);
            }
            // text messages are sent through the server check instead of directly
            return message.getContent() instanceof TextMessage ? null : message;
        }

        return message;
    }

    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        return false;
    }

}
