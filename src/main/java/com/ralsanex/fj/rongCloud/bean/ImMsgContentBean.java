/*
 * Wraps a chat message's text and extra. The fields are set only in the constructor, since there
 * are no setters, so the JSON holds exactly what was passed in.
 */
package com.ralsanex.fj.rongCloud.bean;

/**
 * A chat message's text and extra, serialized to JSON for the server's check.
 */
public class ImMsgContentBean {

    private String content;
    /**
     * May be null; whether a JSON serializer writes a null depends on its settings.
     */
    private String extra;

    public ImMsgContentBean(String content, String extra) {
        this.content = content;
        this.extra = extra;
    }

    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }
}
