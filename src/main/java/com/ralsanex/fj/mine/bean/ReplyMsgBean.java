/*
 * Serializable record of one reply message: replytime, topicid, topicuid, replyid, title and msg
 * as strings, plus an unread flag, all read and written only through the plain accessors below.
 */
package com.ralsanex.fj.mine.bean;

import java.io.Serializable;

public class ReplyMsgBean implements Serializable {

    private String replytime;
    private String topicid;
    private String topicuid;
    private String replyid;
    private String title;
    private String msg;
    private boolean isUnread;// 是否未读

    /**
     * Because the field is named isUnread, its accessors are isUnread() and setUnread(), so
     * JavaBeans-style tools see a property called unread; the flag is false until set.
     */
    public boolean isUnread() {
        return isUnread;
    }

    public void setUnread(boolean unread) {
        isUnread = unread;
    }

    public String getReplytime() {
        return replytime;
    }

    public void setReplytime(String replytime) {
        this.replytime = replytime;
    }

    public String getTopicid() {
        return topicid;
    }

    public void setTopicid(String topicid) {
        this.topicid = topicid;
    }

    public String getTopicuid() {
        return topicuid;
    }

    public void setTopicuid(String topicuid) {
        this.topicuid = topicuid;
    }

    public String getReplyid() {
        return replyid;
    }

    public void setReplyid(String replyid) {
        this.replyid = replyid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
