/*
 * Removes a private conversation when it holds nothing but a notice. The message list this
 * callback receives decides the outcome: if it contains exactly one message and that message is an
 * information notification, the conversation with the activity's target id is removed. Errors are
 * ignored.
 */
package com.ralsanex.fj.rongCloud.activity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

import java.util.List;

class ClearNotificationCallback extends RongIMClient.ResultCallback<List<Message>> {
    final ConversationActivity activity;

    ClearNotificationCallback(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<Message> messages) {
        removeNotificationConversation(messages);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }

    /**
     * 如果仅有的一条消息为通知消息，则删除该会话
     */
    public void removeNotificationConversation(List<Message> list) {
        // A null or empty list, two or more messages, or a single message of another type all
        // leave the conversation in place.
        if (list != null && list.size() == 1 && list.get(0).getContent() instanceof InformationNotificationMessage) {
            RongIM.getInstance().getRongIMClient().removeConversation(
                    Conversation.ConversationType.PRIVATE,
                    activity.targetId);
        }
    }
}
