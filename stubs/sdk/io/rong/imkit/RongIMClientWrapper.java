package io.rong.imkit;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;

/**
 * Stand-in for the RongCloud kit's RongIMClientWrapper: an in-process message store. Sent and
 * inserted messages are kept; a received message (see receiveMessage) also counts as unread
 * when its MessageTag flag says so, until its conversation is read. Callbacks and listeners are
 * told on the main thread.
 */
public class RongIMClientWrapper {
    private final RongIM kit;
    /**
     * Held in memory only: unlike the SDK's local database, every message is lost when the process
     * ends.
     */
    private final List<Message> messages = new ArrayList<Message>();
    private final Set<Integer> unreadIds = new HashSet<Integer>();
    private final DataSetObservable observers = new DataSetObservable();
    private int lastMessageId;
    /** null while not connected */
    private String userId;
    private RongIMClient.OnReceiveMessageListener receiveListener;
    private RongIMClient.ConnectionStatusListener statusListener;

    RongIMClientWrapper(RongIM kit) {
        this.kit = kit;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIM.getInstance().getRongIMClient().receiveListener = listener;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIM.getInstance().getRongIMClient().statusListener = listener;
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, RongIMClient.SendMessageCallback callback) {
        sendMessage(type, targetId, content, pushContent, pushData, callback, null);
    }

    /**
     * Stored and reported as sent, but unlike the SDK nothing leaves the process, so no other user
     * ever gets it.
     */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, final RongIMClient.SendMessageCallback callback,
                            final RongIMClient.ResultCallback<Message> resultCallback) {
        if (userId == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(null, RongIMClient.ErrorCode.NOT_CONNECTED);
                    }
                    if (resultCallback != null) {
                        resultCallback.onError(RongIMClient.ErrorCode.NOT_CONNECTED);
                    }
                }
            });
            return;
        }
        if (kit.messageAttachedUserInfo && content.getUserInfo() == null) {
            content.setUserInfo(kit.currentUserInfo);
        }
        final Message message = keep(type, targetId, userId, content, Message.MessageDirection.SEND);
        changed();
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(message.getMessageId());
                }
                if (resultCallback != null) {
                    resultCallback.onSuccess(message);
                }
            }
        });
    }

    public void sendImageMessage(Conversation.ConversationType type, String targetId, ImageMessage content,
                                 String pushContent, String pushData, RongIMClient.ResultCallback<Message> callback) {
        sendMessage(type, targetId, content, pushContent, pushData, null, callback);
    }

    /** Keeps a message without sending it; it is the user's own when the sender is the user. */
    public void insertMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                              MessageContent content, final RongIMClient.ResultCallback<Message> callback) {
        Message.MessageDirection direction = senderUserId != null && senderUserId.equals(userId)
                ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE;
        final Message message = keep(type, targetId, senderUserId, content, direction);
        changed();
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(message);
                }
            });
        }
    }

    /**
     * Stand-in only: a message from targetId arrives, as if sent by that user. The receive
     * listener is told, and the unread listener when the count changes.
     */
    public void receiveMessage(Conversation.ConversationType type, String targetId, MessageContent content) {
        final Message message = keep(type, targetId, targetId, content, Message.MessageDirection.RECEIVE);
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        if (tag == null || (tag.flag() & 2) != 0) {
            unreadIds.add(message.getMessageId());
        }
        changed();
        post(new Runnable() {
            @Override
            public void run() {
                if (receiveListener != null) {
                    receiveListener.onReceived(message, 0);
                }
            }
        });
    }

    public void deleteMessages(int[] messageIds) {
        for (int id : messageIds) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (messages.get(i).getMessageId() == id) {
                    messages.remove(i);
                }
            }
            unreadIds.remove(id);
        }
        changed();
    }

    public void removeConversation(Conversation.ConversationType type, String targetId) {
        for (Message message : messagesOf(type, targetId)) {
            messages.remove(message);
            unreadIds.remove(message.getMessageId());
        }
        changed();
    }

    /**
     * Up to count messages older than oldestMessageId (-1: the newest), oldest first; null when
     * the conversation has no messages.
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   final RongIMClient.ResultCallback<List<Message>> callback) {
        List<Message> history = null;
        List<Message> all = messagesOf(type, targetId);
        if (!all.isEmpty()) {
            history = new ArrayList<Message>();
            for (Message message : all) {
                if (oldestMessageId <= 0 || message.getMessageId() < oldestMessageId) {
                    history.add(message);
                }
            }
            history = new ArrayList<Message>(history.subList(Math.max(0, history.size() - count), history.size()));
        }
        final List<Message> result = history;
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    /** Conversations with messages, the latest first. */
    public List<Conversation> getConversationList() {
        List<Conversation> conversations = new ArrayList<Conversation>();
        Set<String> seen = new HashSet<String>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message latest = messages.get(i);
            if (seen.add(latest.getConversationType() + "/" + latest.getTargetId())) {
                conversations.add(new Conversation(latest.getConversationType(), latest.getTargetId(), latest.getContent(),
                        unreadCount(latest.getConversationType(), latest.getTargetId())));
            }
        }
        return conversations;
    }

    /** Unread messages of conversations of these types (of all types when none is named). */
    public int getUnreadCount(Conversation.ConversationType... types) {
        List<Conversation.ConversationType> wanted = Arrays.asList(types);
        int count = 0;
        for (Message message : messages) {
            if (unreadIds.contains(message.getMessageId())
                    && (wanted.isEmpty() || wanted.contains(message.getConversationType()))) {
                count++;
            }
        }
        return count;
    }

    /** The kit's conversation screen reads a conversation: its messages are no longer unread. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        boolean cleared = false;
        for (Message message : messagesOf(type, targetId)) {
            cleared |= unreadIds.remove(message.getMessageId());
        }
        if (cleared) {
            changed();
        }
    }

    /** The kit's screens are told of every change of the store. */
    public void registerObserver(DataSetObserver observer) {
        observers.registerObserver(observer);
    }

    public void unregisterObserver(DataSetObserver observer) {
        observers.unregisterObserver(observer);
    }

    void connected(String userId) {
        this.userId = userId;
        // Only this store is told; the SDK reports status from its link to the server.
        status(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
    }

    void disconnected() {
        if (userId != null) {
            userId = null;
            status(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        }
    }

    private void status(final RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        post(new Runnable() {
            @Override
            public void run() {
                if (statusListener != null) {
                    statusListener.onChanged(status);
                }
            }
        });
    }

    private Message keep(Conversation.ConversationType type, String targetId, String senderUserId, MessageContent content,
                         Message.MessageDirection direction) {
        Message message = Message.obtain(targetId, type, content);
        message.setMessageId(++lastMessageId);
        message.setSenderUserId(senderUserId);
        message.setMessageDirection(direction);
        messages.add(message);
        return message;
    }

    private List<Message> messagesOf(Conversation.ConversationType type, String targetId) {
        List<Message> list = new ArrayList<Message>();
        for (Message message : messages) {
            if (message.getConversationType() == type && message.getTargetId().equals(targetId)) {
                list.add(message);
            }
        }
        return list;
    }

    private int unreadCount(Conversation.ConversationType type, String targetId) {
        int count = 0;
        for (Message message : messagesOf(type, targetId)) {
            if (unreadIds.contains(message.getMessageId())) {
                count++;
            }
        }
        return count;
    }

    void changed() {
        observers.notifyChanged();
        kit.unreadMayHaveChanged();
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
