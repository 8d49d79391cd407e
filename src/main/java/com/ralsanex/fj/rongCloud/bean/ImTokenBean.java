/*
 * Holds the chat login data as plain Serializable fields. token is what the RongCloud connection
 * uses, while sname and im_photo describe the user in chat.
 */
package com.ralsanex.fj.rongCloud.bean;

import java.io.Serializable;

/**
 * The chat login returned by the server: the RongCloud token and the user's chat name and photo.
 * Kept in the preferences between starts, hence Serializable.
 */
public class ImTokenBean implements Serializable {

    /**
     * Passed to RongCloud to connect, so handle it as a credential.
     */
    private String token;
    private String sname;
    private String im_photo;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getIm_photo() {
        return im_photo;
    }

    public void setIm_photo(String im_photo) {
        this.im_photo = im_photo;
    }
}
