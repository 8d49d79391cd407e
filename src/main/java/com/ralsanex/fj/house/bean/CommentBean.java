/*
 * Data holder for one page of a community's comments together with the summary shown above them.
 * Only row_count, page_count and EvaluationBean.thumbs are ints; the average mark, the three
 * CountBean values, the marks and tag_count are strings, so code that compares, sums or sorts them
 * must parse them first. Every object and list field stays null until set, so a missing part of
 * the answer reaches callers as null. EvaluationBean.check is a primitive boolean and stays false
 * until set.
 */
package com.ralsanex.fj.house.bean;

import java.util.List;

/**
 * One page of community comments with the header data: average mark, counts of good,
 * middling and bad comments, tag statistics and page counts.
 */
public class CommentBean {
    /**
     * A string, e.g. a mark sent as text, to be parsed before comparing or averaging.
     */
    private String avgmark;
    /**
     * row_count and page_count are the two int counts; they are 0 until set.
     */
    private int row_count;
    private int page_count;
    /**
     * Wrapped in a CountBean, so both the wrapper and its value can be null.
     */
    private CountBean highCount;
    private CountBean middleCount;
    private CountBean lowCount;
    /**
     * Tag statistics of the whole community, not just this page.
     */
    private List<TagsBean> tagsinfo;
    /**
     * This page's comments only; a later page brings its own list.
     */
    private List<EvaluationBean> list;

    public String getAvgmark() {
        return avgmark;
    }

    public void setAvgmark(String avgmark) {
        this.avgmark = avgmark;
    }

    public int getRow_count() {
        return row_count;
    }

    public void setRow_count(int row_count) {
        this.row_count = row_count;
    }

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public CountBean getHighCount() {
        return highCount;
    }

    public void setHighCount(CountBean highCount) {
        this.highCount = highCount;
    }

    public CountBean getMiddleCount() {
        return middleCount;
    }

    public void setMiddleCount(CountBean middleCount) {
        this.middleCount = middleCount;
    }

    public CountBean getLowCount() {
        return lowCount;
    }

    public void setLowCount(CountBean lowCount) {
        this.lowCount = lowCount;
    }

    public List<TagsBean> getTagsinfo() {
        return tagsinfo;
    }

    public void setTagsinfo(List<TagsBean> tagsinfo) {
        this.tagsinfo = tagsinfo;
    }

    public List<EvaluationBean> getList() {
        return list;
    }

    public void setList(List<EvaluationBean> list) {
        this.list = list;
    }

    /**
     * A comment count as sent by the server, under value.
     */
    public static class CountBean {
        /**
         * A string, so it must be parsed before any sum or comparison.
         */
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * One comment tag with its id, name and how many comments carry it.
     */
    public static class TagsBean {
        private String tag_id;
        private String tag_name;
        /**
         * A string like the other counts; parse it before sorting tags by count.
         */
        private String tag_count;

        public String getTag_id() {
            return tag_id;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public String getTag_count() {
            return tag_count;
        }

        public void setTag_count(String tag_count) {
            this.tag_count = tag_count;
        }
    }

    /**
     * One user comment on a community: user, avatar, mark, date, text, pictures, tags, likes
     * (thumbs) and whether the user has liked it (check, local state).
     */
    public static class EvaluationBean {
        /**
         * Identifies the comment, e.g. when its like is sent or shown.
         */
        private String uuid;
        private String user;
        private String photourl;
        /**
         * A string, like avgmark.
         */
        private String mark;
        private String cdate;
        private String description;
        /**
         * Picture addresses of the comment; null until set.
         */
        private List<String> picurl;
        /**
         * Tag names the comment carries, as plain strings.
         */
        private List<String> tags;
        /**
         * Like count as an int, changed through setThumbs.
         */
        private int thumbs;
        /**
         * Primitive, so it is false until set, i.e. not liked.
         */
        private boolean check;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public String getPhotourl() {
            return photourl;
        }

        public void setPhotourl(String photourl) {
            this.photourl = photourl;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getCdate() {
            return cdate;
        }

        public void setCdate(String cdate) {
            this.cdate = cdate;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<String> getPicurl() {
            return picurl;
        }

        public void setPicurl(List<String> picurl) {
            this.picurl = picurl;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public int getThumbs() {
            return thumbs;
        }

        public void setThumbs(int thumbs) {
            this.thumbs = thumbs;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
