/*
 * Reply event carrying one public flag, isSecond, set at construction.
 */
package com.ralsanex.fj.utils.Event;

/**
 * 回复
 */
public class SendReplyEvent {
    public boolean isSecond;
    public SendReplyEvent(boolean isSecond){
        this.isSecond=isSecond;
    }
}
