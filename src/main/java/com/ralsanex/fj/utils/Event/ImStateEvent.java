/*
 * Connection-state event with a flag and an optional message; the one-argument constructor leaves
 * message null.
 */
package com.ralsanex.fj.utils.Event;

public class ImStateEvent {
    public boolean isConnect;
    public String message;
    public ImStateEvent(boolean isConnect){
        this.isConnect = isConnect;
    }
    public ImStateEvent(boolean isConnect,String message){
        this.isConnect = isConnect;
        this.message = message;
    }
}
