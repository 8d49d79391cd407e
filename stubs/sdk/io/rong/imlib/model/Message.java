package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the RongCloud SDK's Message: a content kept in a conversation, with its id,
 * sender and direction.
 */
public class Message implements Parcelable {
    private Conversation.ConversationType conversationType;
    private String targetId;
    private MessageContent content;
    private int messageId;
    private String senderUserId;
    private MessageDirection messageDirection = MessageDirection.SEND;
    private String extra;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        return message;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getContent() {
        return content;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(MessageDirection messageDirection) {
        this.messageDirection = messageDirection;
    }

    /** Extra text of the message itself (its contents carry their own). */
    public String getExtra() {
        return extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these seven fields cross a Parcel; the SDK's Message also carries sent and received
        // times, sent status and object name, which this stub lacks.
        dest.writeString(conversationType == null ? null : conversationType.name());
        dest.writeString(targetId);
        dest.writeParcelable(content, flags);
        dest.writeInt(messageId);
        dest.writeString(senderUserId);
        dest.writeString(messageDirection.name());
        dest.writeString(extra);
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            Message message = new Message();
            String type = in.readString();
            message.conversationType = type == null ? null : Conversation.ConversationType.valueOf(type);
            message.targetId = in.readString();
            message.content = in.readParcelable(Message.class.getClassLoader());
            message.messageId = in.readInt();
            message.senderUserId = in.readString();
            message.messageDirection = MessageDirection.valueOf(in.readString());
            message.extra = in.readString();
            return message;
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    public enum MessageDirection {
        SEND, RECEIVE
    }
}
