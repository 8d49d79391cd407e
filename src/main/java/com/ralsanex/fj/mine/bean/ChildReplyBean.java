/*
 * Holds one reply to a reply as Serializable strings. Before content is shown, its literal
 * backslash-n pairs have to be turned into real line breaks.
 */
package com.ralsanex.fj.mine.bean;

import java.io.Serializable;

/**
 * A reply to a reply. replyid is "0" when it answers the topic's floor itself; content keeps line
 * breaks as the two characters backslash and n.
 */
public class ChildReplyBean implements Serializable {

    private String id;
    /**
     * Text, so test it with "0".equals(replyid); any other value refers to the reply being
     * answered.
     */
    private String replyid;
    private String topicid;
    private String nickname;
    /**
     * For example, data holding a, backslash, n, b needs replace("\\n", "\n") to show "a" and "b"
     * on two lines.
     */
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReplyid() {
        return replyid;
    }

    public void setReplyid(String replyid) {
        this.replyid = replyid;
    }

    public String getTopicid() {
        return topicid;
    }

    public void setTopicid(String topicid) {
        this.topicid = topicid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
