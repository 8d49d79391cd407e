package com.ralsanex.fj.rongCloud;

import com.ralsanex.fj.rongCloud.messages.ChooseSendInfoMessage;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

final class HistoryMessageCallback extends RongIMClient.ResultCallback<List<Message>> {

    final String title;
    final String portrait;
    final String house;
    final String targetId;

    HistoryMessageCallback(String title, String portrait, String house, String targetId) {
        this.title = title;
        this.portrait = portrait;
        this.house = house;
        this.targetId = targetId;
    }

    @Override
    public void onSuccess(List<Message> messages) {
        insertChooseSendInfo(messages);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
//                errorCode 错误码，标识本次获取消息列表操作的原因而失败。
    }

    /**
     * Keeps a single ChooseSendInfoMessage at the end of the chat. If the last fetched message is
     * one, it is deleted before a fresh one is inserted. A null or empty list just inserts.
     */
    public void insertChooseSendInfo(List<Message> messages) {
        //        添加自定义信息
        //        更新自定义信息

//        检测记录列表里最后的消息是否是自定义消息
        if (messages != null && messages.size() > 0 &&
                messages.get(messages.size() - 1).getContent()
                        instanceof ChooseSendInfoMessage
                ) {
            RongIM.getInstance().getRongIMClient().deleteMessages(
                    new int[]{messages.get(messages.size() - 1).getMessageId()});
        }

        ChooseSendInfoMessage chooseSendInfoMessage =
                new ChooseSendInfoMessage(title, portrait, house, targetId);

        // targetId is passed as both the target and the sender, and the null callback means the
        // insert result is not checked.
        RongIM.getInstance().getRongIMClient().insertMessage(
                Conversation.ConversationType.PRIVATE,
                targetId,
                targetId, chooseSendInfoMessage,
                null
        );
    }

}
