package io.rong.imlib.model;

/**
 * Stand-in for the RongCloud SDK's Conversation: a snapshot of one conversation of the message
 * store, with its latest content and unread count.
 */
public class Conversation {
    private final ConversationType conversationType;
    private final String targetId;
    private final MessageContent latestMessage;
    private final int unreadMessageCount;

    public Conversation(ConversationType conversationType, String targetId, MessageContent latestMessage, int unreadMessageCount) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.latestMessage = latestMessage;
        this.unreadMessageCount = unreadMessageCount;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public enum ConversationType {
        /**
         * The SDK's ConversationType has more kinds, such as CHATROOM and CUSTOMER_SERVICE, and an
         * int value for each; this stub has four.
         */
        PRIVATE("private"), DISCUSSION("discussion"), GROUP("group"), SYSTEM("system");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        /** The name used in conversation Uris, e.g. "private". */
        public String getName() {
            return name;
        }
    }
}
