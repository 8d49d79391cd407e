package com.ralsanex.fj.bean;

/**
 * Share content of a web page: title, short excerpt and image url.
 */
public class ShareBean {
    private String title;
    private String content;
    private String imgUrl;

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

    public String getImgUrl() {
        return imgUrl;
    }
}
