/*
 * Holds the signed-in user's fields as Serializable strings, so the object can be stored or passed
 * whole. Nothing here validates the values.
 */
package com.ralsanex.fj.mine.bean;

import java.io.Serializable;

/**
 * The signed-in user as the server returns it after sign-in or a profile change.
 */
public class UserBean implements Serializable {
    /**
     * Identifies the user; kept as text, not as a number.
     */
    private String uid;
    private String authid;
    /**
     * Kept in whatever form it arrived; nothing here parses it.
     */
    private String lastlogin;
    private String nickname;
    private String photo;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAuthid() {
        return authid;
    }

    public void setAuthid(String authid) {
        this.authid = authid;
    }

    public String getLastlogin() {
        return lastlogin;
    }

    public void setLastlogin(String lastlogin) {
        this.lastlogin = lastlogin;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
