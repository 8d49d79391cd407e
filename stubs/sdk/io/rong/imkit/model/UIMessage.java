package io.rong.imkit.model;

import io.rong.imlib.model.Message;

/**
 * Stand-in for the RongCloud kit's UIMessage: a message as a row of the conversation screen.
 */
public class UIMessage {
    private final Message message;

    private UIMessage(Message message) {
        this.message = message;
    }

    public static UIMessage obtain(Message message) {
        return new UIMessage(message);
    }

    /**
     * This is the only thing exposed; the kit's UIMessage also gives the message's content, ids
     * and sent status.
     */
    public Message.MessageDirection getMessageDirection() {
        return message.getMessageDirection();
    }
}
