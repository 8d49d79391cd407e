/*
 * Inspects the loaded history of a private conversation and adds or replaces an information notice
 * through RongCloud's client. The target id and the notice are fixed when the callback is built. A
 * successful load goes to onHistoryLoaded, which uses the client singleton to delete and insert
 * messages. The notice is written with insertMessage rather than sent.
 */
package com.ralsanex.fj.rongCloud;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

import java.util.List;

/**
 * Runs after the history of a private conversation loads, and decides whether the pending
 * information notice is added.
 */
class InfoMessageHistoryCallback extends RongIMClient.ResultCallback<List<Message>> {

    /**
     * Conversation id used both for the check and for the message that is inserted.
     */
    final String targetId;

    final InformationNotificationMessage infoMessage;
    final RongImManager outer;

    InfoMessageHistoryCallback(RongImManager rongImManager, String targetId, InformationNotificationMessage infoMessage) {
        outer = rongImManager;
        this.targetId = targetId;
        this.infoMessage = infoMessage;
    }

    @Override
    public void onSuccess(List<Message> messages) {
        onHistoryLoaded(messages);
    }

    /**
     * On error, the notice is never inserted.
     */
    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }


    /**
     * A null history inserts the notice. A history holding exactly one information notice has that
     * notice replaced. Any other history, including an empty list, is left unchanged.
     */
    public void onHistoryLoaded(List<Message> messages) {
        if (messages != null) {
            // A single message that is itself a notice means the chat holds only an earlier
            // notice, so swapping it keeps one current notice. History [notice] becomes
            // [infoMessage], while [notice, text] stays as it is.
            if (messages.size() == 1 && messages.get(0).getContent() instanceof InformationNotificationMessage) {
                // Deleted before the insert, so the old and new notices never both stay in the
                // conversation.
                RongIM.getInstance().getRongIMClient().deleteMessages(new int[]{messages.get(0).getMessageId()});
                // The target id is passed as both target and sender.
                RongIM.getInstance().getRongIMClient().insertMessage(Conversation.ConversationType.PRIVATE,
                        targetId,targetId, infoMessage, null);
            }
        } else {
            // The last argument is the result callback; it is left null, so the outcome of the
            // insert is not observed.
            RongIM.getInstance().getRongIMClient().insertMessage(Conversation.ConversationType.PRIVATE,
                    targetId,targetId, infoMessage, null);
        }
    }

}
