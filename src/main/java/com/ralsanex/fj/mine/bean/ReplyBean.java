/*
 * Serializable holder grouping a topic id, a list of ChildReplyBean entries, a TopicBaseBean and a
 * showtime string. The setters keep the passed references as given, so getList returns the very
 * list a caller set, and each field is null until set.
 */
package com.ralsanex.fj.mine.bean;

import java.io.Serializable;
import java.util.List;

public class ReplyBean implements Serializable {

    private String topicid;
    private List<ChildReplyBean> list;
    private TopicBaseBean topicinfo;
    private String showtime;

    public String getTopicid() {
        return topicid;
    }

    public void setTopicid(String topicid) {
        this.topicid = topicid;
    }

    public List<ChildReplyBean> getList() {
        return list;
    }

    public void setList(List<ChildReplyBean> list) {
        this.list = list;
    }

    public TopicBaseBean getTopicinfo() {
        return topicinfo;
    }

    public void setTopicinfo(TopicBaseBean topicinfo) {
        this.topicinfo = topicinfo;
    }

    public String getShowtime() {
        return showtime;
    }

    public void setShowtime(String showtime) {
        this.showtime = showtime;
    }
}
