/*
 * Serialisable holders for the answer about one news article: info carries the article with its
 * share data and like state, and relate lists the related articles by id and title. Every field
 * stays null until set, and each type is only getters and setters, so callers check for null
 * before reading nested values such as info.getVote().
 */
package com.ralsanex.fj.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One news article: its info (text, share data and vote state) and the related articles.
 */
public class BuyHouseNewsDetailBean implements Serializable {

    /**
     * The article; null until set.
     */
    private NewsInfo info;
    /**
     * Related articles; only id and title are kept for each.
     */
    private List<NewsRelate> relate;

    public NewsInfo getInfo() {
        return info;
    }

    public void setInfo(NewsInfo info) {
        this.info = info;
    }

    public List<NewsRelate> getRelate() {
        return relate;
    }

    public void setRelate(List<NewsRelate> relate) {
        this.relate = relate;
    }

    /** The article itself; content is HTML. */
    public static class NewsInfo implements Serializable {
        private String id;
        private String title;
        private String zhaiyao;
        private String content;
        private String media;
        /**
         * Kept as the string it arrives as; nothing here parses it.
         */
        private String createtime;
        /**
         * Picture address, part of the article's share data.
         */
        private String picurl;
        /**
         * Address shared for the article.
         */
        private String shareurl;
        /**
         * Like state; may be null, which callers check before reading num or action.
         */
        private NewsVote vote;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getZhaiyao() {
            return zhaiyao;
        }

        public void setZhaiyao(String zhaiyao) {
            this.zhaiyao = zhaiyao;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMedia() {
            return media;
        }

        public void setMedia(String media) {
            this.media = media;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getShareurl() {
            return shareurl;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }

        public NewsVote getVote() {
            return vote;
        }

        public void setVote(NewsVote vote) {
            this.vote = vote;
        }
    }

    /** Like count (num) and whether this device already liked the article (action "1"). */
    public static class NewsVote implements Serializable {
        /**
         * A string, not a number, so it must be parsed before counting up or down.
         */
        private String num;
        private String action;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }
    }

    /** A related article. */
    public static class NewsRelate implements Serializable {
        /**
         * Identifies the related article; title is what a list of them shows.
         */
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
