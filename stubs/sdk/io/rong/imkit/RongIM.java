package io.rong.imkit;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;

/**
 * Stand-in for the RongCloud kit's RongIM: connects to the in-process store (RongIMClientWrapper)
 * and keeps the kit's settings: user info, message providers, listeners. Connecting succeeds
 * with the token's letters, digits, '_' and '-' as the user id; an empty token is an error, a
 * token with white space or with none of those characters is incorrect. One kit per running
 * application.
 */
public class RongIM {
    private static RongIM instance;

    private final Context application;
    private final RongIMClientWrapper client = new RongIMClientWrapper(this);
    private final Map<Class<?>, IContainerItemProvider.MessageProvider> templates = new HashMap<Class<?>, IContainerItemProvider.MessageProvider>();
    private final Map<String, UserInfo> userInfoCache = new HashMap<String, UserInfo>();
    private UserInfoProvider userInfoProvider;
    private boolean cacheUserInfo;
    UserInfo currentUserInfo;
    boolean messageAttachedUserInfo;
    private OnSendMessageListener sendMessageListener;
    private ConversationBehaviorListener conversationBehaviorListener;
    private ConversationListBehaviorListener conversationListBehaviorListener;
    private OnReceiveUnreadCountChangedListener unreadListener;
    private Conversation.ConversationType[] unreadTypes;
    private int toldUnreadCount;

    private RongIM(Context application) {
        this.application = application;
    }

    /**
     * No init call is needed. When the running application changes, a new kit replaces the old
     * one, with empty settings and an empty store.
     */
    public static RongIM getInstance() {
        Context application = RongContext.currentApplication();
        if (instance == null || instance.application != application) {
            instance = new RongIM(application);
        }
        return instance;
    }

    /**
     * No server is asked, unlike the SDK. The user id is the token with everything but letters,
     * digits, '_' and '-' removed, so "a.b" connects as "ab", while "ab c" is incorrect because of
     * its white space.
     */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        final RongIMClientWrapper client = getInstance().client;
        RongIMClientWrapper.post(new Runnable() {
            @Override
            public void run() {
                if (token == null || token.trim().isEmpty()) {
                    callback.onError(RongIMClient.ErrorCode.PARAMETER_ERROR);
                    return;
                }
                String userId = token.replaceAll("[^A-Za-z0-9_-]", "");
                if (userId.isEmpty() || token.matches("(?s).*\\s.*")) {
                    callback.onTokenIncorrect();
                    return;
                }
                client.connected(userId);
                callback.onSuccess(userId);
            }
        });
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        getInstance().userInfoProvider = provider;
        getInstance().cacheUserInfo = isCacheUserInfo;
    }

    /** A content class needs a MessageTag. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        // Only the annotation is checked and nothing is stored, since the store keeps content
        // objects as they are.
        if (type.getAnnotation(MessageTag.class) == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
    }

    /** The provider draws the content class named by its ProviderTag. */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
        }
        getInstance().templates.put(tag.messageContent(), provider);
    }

    /** The stand-in's input bar has no location button, so no location is ever asked for. */
    public static void setLocationProvider(LocationProvider provider) {
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        getInstance().conversationBehaviorListener = listener;
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        getInstance().conversationListBehaviorListener = listener;
    }

    public RongIMClientWrapper getRongIMClient() {
        return client;
    }

    public void logout() {
        client.disconnected();
    }

    /**
     * Same as logout here: both only mark the store disconnected. In the SDK, push messages still
     * arrive after disconnect but not after logout.
     */
    public void disconnect() {
        client.disconnected();
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        refreshUserInfoCache(userInfo);
    }

    /** The kit's screens show the new info at once. */
    public void refreshUserInfoCache(UserInfo userInfo) {
        userInfoCache.put(userInfo.getUserId(), userInfo);
        client.changed();
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    /** When set, the user's own UserInfo goes with each content sent. */
    public void setMessageAttachedUserInfo(boolean attached) {
        messageAttachedUserInfo = attached;
    }

    /** The stand-in's input bar takes text only and shows no extensions. */
    public void resetInputExtensionProvider(Conversation.ConversationType type, InputProvider.ExtendProvider[] providers) {
    }

    /** The listener is told the unread total of these types (all when none) whenever it changes. */
    public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener,
                                                       Conversation.ConversationType... types) {
        unreadListener = listener;
        unreadTypes = types;
        toldUnreadCount = client.getUnreadCount(types);
    }

    /** For the kit's input bar: the send listener may change or hold back the message. */
    public void sendMessage(Message message) {
        if (sendMessageListener != null) {
            message = sendMessageListener.onSend(message);
            if (message == null) {
                return;
            }
        }
        final Message sent = message;
        client.sendMessage(message.getConversationType(), message.getTargetId(), message.getContent(), null, null,
                new RongIMClient.SendMessageCallback() {
                    @Override
                    public void onSuccess(Integer messageId) {
                        if (sendMessageListener != null) {
                            sendMessageListener.onSent(sent, null);
                        }
                    }

                    @Override
                    public void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {
                        if (sendMessageListener != null) {
                            // Every failure is reported as NOT_CONNECTED, the only way the store
                            // can fail a send.
                            sendMessageListener.onSent(sent, SentMessageErrorCode.NOT_CONNECTED);
                        }
                    }
                });
    }

    /** For the kit's screens: a user's info from the cache or the app's provider; null if unknown. */
    public UserInfo getUserInfo(String userId) {
        UserInfo info = userInfoCache.get(userId);
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null && cacheUserInfo) {
                userInfoCache.put(userId, info);
            }
        }
        return info;
    }

    /** For the kit's screens: the provider registered for a content class, or null. */
    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        return templates.get(type);
    }

    public ConversationBehaviorListener getConversationBehaviorListener() {
        return conversationBehaviorListener;
    }

    public ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    void unreadMayHaveChanged() {
        if (unreadListener == null) {
            return;
        }
        final int count = client.getUnreadCount(unreadTypes);
        if (count != toldUnreadCount) {
            toldUnreadCount = count;
            final OnReceiveUnreadCountChangedListener listener = unreadListener;
            RongIMClientWrapper.post(new Runnable() {
                @Override
                public void run() {
                    listener.onMessageIncreased(count);
                }
            });
        }
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }

    public interface OnSendMessageListener {
        /** The message to send instead, or null to send nothing. */
        Message onSend(Message message);

        /** errorCode is null when the message was sent. */
        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    public enum SentMessageErrorCode {
        NOT_CONNECTED
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo userInfo);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo userInfo);

        /** true when the app took the click. */
        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        /** true when the app took the click. */
        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }

    public interface LocationProvider {
        void onStartLocation(Context context, LocationCallback callback);

        interface LocationCallback {
            void onSuccess(LocationMessage message);

            void onFailure(String message);
        }
    }
}
