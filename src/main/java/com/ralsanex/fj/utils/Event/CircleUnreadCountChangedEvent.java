/*
 * Holds one count in a public field that receivers read directly and could overwrite.
 */
package com.ralsanex.fj.utils.Event;

/**
 * 圈子未读消息数的变化
 */
public class CircleUnreadCountChangedEvent {
    public int unreadCount;

    public CircleUnreadCountChangedEvent(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
