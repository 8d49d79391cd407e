/*
 * Describes either a topic or a reply: a reply fills floor and reply_info, and a topic fills
 * title. There are two picture lists: picurl for every picture and showpic for the subset shown in
 * a list row. replycount and reply_count are separate ints with nothing linking them, so read
 * whichever one the data filled. All fields are text except the two counts.
 */
package com.ralsanex.fj.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A forum topic or one reply to it (a reply carries its floor and its first child replies).
 * groups is the board code ("1", "2", "3"); picurl holds all pictures, showpic the ones shown in
 * the list. Passed between screens, hence Serializable.
 */
public class TopicBaseBean implements Serializable {

    /**
     * For a reply, topicid names the topic it belongs to, while id is the reply's own.
     */
    private String id;
    private String topicid;
    private String uid;
    private String title;
    private String content;
    private String nickname;
    private String facephoto;
    private String showtime;
    /**
     * Text, so compare floors by parsing them; as strings, "10" sorts before "9".
     */
    private String floor;
    /**
     * Board code as text; compare with equals, for example "2".equals(groups).
     */
    private String groups;
    /**
     * Both counts are primitives and default to 0 when absent; neither is computed from
     * reply_info.
     */
    private int replycount;
    private int reply_count;
    private List<ShowPic> picurl;
    private List<ShowPic> showpic;
    /**
     * Holds only the first child replies, so its size can be smaller than the reply count.
     */
    private List<ChildReplyBean> reply_info;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTopicid() {
        return topicid;
    }

    public void setTopicid(String topicid) {
        this.topicid = topicid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFacephoto() {
        return facephoto;
    }

    public void setFacephoto(String facephoto) {
        this.facephoto = facephoto;
    }

    public String getShowtime() {
        return showtime;
    }

    public void setShowtime(String showtime) {
        this.showtime = showtime;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getGroups() {
        return groups;
    }

    public void setGroups(String groups) {
        this.groups = groups;
    }

    public int getReplycount() {
        return replycount;
    }

    public void setReplycount(int replycount) {
        this.replycount = replycount;
    }

    public int getReply_count() {
        return reply_count;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public List<ShowPic> getPicurl() {
        return picurl;
    }

    public void setPicurl(List<ShowPic> picurl) {
        this.picurl = picurl;
    }

    public List<ShowPic> getShowpic() {
        return showpic;
    }

    public void setShowpic(List<ShowPic> showpic) {
        this.showpic = showpic;
    }

    public List<ChildReplyBean> getReply_info() {
        return reply_info;
    }

    public void setReply_info(List<ChildReplyBean> reply_info) {
        this.reply_info = reply_info;
    }

    /** One picture of a topic or reply. */
    public static class ShowPic implements Serializable {
        /**
         * May be null or empty, so check it before loading the picture.
         */
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
