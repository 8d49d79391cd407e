/*
 * Subscriber for a content verification request that decides the fate of one pending private
 * message. Only text messages are handled. A verification code of "0" sends the message content to
 * the host activity's target id. Any other code sends nothing and instead inserts a local
 * information notification into that conversation, with the current RongConnector user as sender.
 */
package com.ralsanex.fj.rongCloud.activity;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.rongCloud.RongConnector;
import com.ralsanex.fj.rongCloud.bean.ImVerBean;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

/**
 * 验证通过后 发送消息
 */
class VerifiedMessageSender extends BaseSubscriber {
    final SendMessageListener host;
    final Message message;

    VerifiedMessageSender(SendMessageListener sendMessageListener, Context context, Message message) {
        super(context);
        this.host = sendMessageListener;
        this.message = message;
    }

    @Override
    public void onNext(Object object) {
        // The cast assumes the request emits an ImVerBean; any other object throws
        // ClassCastException here.
        final ImVerBean bean = (ImVerBean) object;
        handleVerification(bean);
    }

    public void handleVerification(ImVerBean bean) {
        // Non-text messages return here, so they are neither sent nor marked with a notice.
        if (!(message.getContent() instanceof TextMessage)) {
            return;
        }

        if ("0".equals(bean.getCode())) {
            // 审核通过发送消息
            RongIM.getInstance().getRongIMClient().sendMessage(
                    Conversation.ConversationType.PRIVATE,
                    host.activity.targetId,
                    message.getContent(),
                    null,
                    null,
                    null,
                    null);
        } else {
            InformationNotificationMessage notification = new InformationNotificationMessage("内容不合法，审核不通过");
            RongIM.getInstance().getRongIMClient().insertMessage(
                    Conversation.ConversationType.PRIVATE,
                    host.activity.targetId,
                    RongConnector.userId,
                    notification,
                    null);
        }
    }
}
