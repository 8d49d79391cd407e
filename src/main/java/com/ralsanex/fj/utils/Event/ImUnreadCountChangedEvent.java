/*
 * Holds one count, set once at construction and read only through getUnreadCount.
 */
package com.ralsanex.fj.utils.Event;

/**
 * 聊天未读消息数的变化
 */
public class ImUnreadCountChangedEvent {
    private int unreadCount;

    public ImUnreadCountChangedEvent(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
