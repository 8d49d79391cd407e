/*
 * Holds two Strings, voteup and status, behind plain accessors. Because it is Serializable, it can
 * travel in an Intent extra or a Bundle.
 */
package com.ralsanex.fj.home.bean;

import java.io.Serializable;

public class NewsVoteBean implements Serializable {

    private String voteup;
    private String status;

    public String getVoteup() {
        return voteup;
    }

    public void setVoteup(String voteup) {
        this.voteup = voteup;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
