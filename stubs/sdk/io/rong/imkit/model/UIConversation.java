package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;

/**
 * Stand-in for the RongCloud kit's UIConversation: a conversation as a row of the conversation
 * list.
 */
public class UIConversation {
    private final Conversation conversation;

    private UIConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    /**
     * Unlike the kit's UIConversation, the object has no getters, so list listeners can read
     * nothing back from it.
     */
    public static UIConversation obtain(Conversation conversation) {
        return new UIConversation(conversation);
    }
}
