/*
 * Serializable pairing of one TopicBaseBean, held as reply, with a list of ChildReplyBean entries;
 * both setters store the given reference without copying, and both fields start null.
 */
package com.ralsanex.fj.mine.bean;

import java.io.Serializable;
import java.util.List;

public class ReplyDetailBean implements Serializable {

    private TopicBaseBean reply;
    private List<ChildReplyBean> list;

    public TopicBaseBean getReply() {
        return reply;
    }

    public void setReply(TopicBaseBean reply) {
        this.reply = reply;
    }

    public List<ChildReplyBean> getList() {
        return list;
    }

    public void setList(List<ChildReplyBean> list) {
        this.list = list;
    }
}
