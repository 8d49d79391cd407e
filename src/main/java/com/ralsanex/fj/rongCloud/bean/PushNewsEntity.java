/*
 * Holds one pushed news item as three strings filled by setters. tag and picurl may be null, so
 * check them before showing.
 */
package com.ralsanex.fj.rongCloud.bean;

/**
 * One news item inside a pushed multi-news chat message: title, optional tag and picture.
 */
public class PushNewsEntity {

    private String title;
    private String tag;
    /**
     * Picture as text, used as given.
     */
    private String picurl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }
}
