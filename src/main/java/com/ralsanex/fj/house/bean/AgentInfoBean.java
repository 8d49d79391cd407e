/*
 * Keeps one agent's profile as plain mutable fields, each with its own getter and setter. No
 * method checks or converts a value, so every field is null until set. Numeric-looking data such
 * as shop_year and ask_count is held as text, so callers must parse it and handle null or
 * non-numeric input.
 */
package com.ralsanex.fj.house.bean;

import java.io.Serializable;

public class AgentInfoBean implements Serializable {

    /**
     * The agent identifier is a String, so code that matches agents must compare it with equals
     * rather than ==.
     */
    private String agentid;
    private String username;//代理人姓名
    private String phone;//代理人电话
    private String comments;//代理人评论
    /**
     * im_id and im_status are set separately, and no allowed set of status values is enforced
     * here, so the two can disagree.
     */
    private String im_id;
    private String im_status;//代理人管家在线状态
    private String companyname;//咨询师公司名称
    private String shop_year;//代理人从业年限
    /**
     * Stored as text, so sorting by it compares characters rather than numbers: "9" sorts after
     * "10".
     */
    private String ask_count;//代理人被咨询次数
    private String picurl;//代理人头像
    private String level;

    public String getAgentid() {
        return agentid;
    }

    public void setAgentid(String agentid) {
        this.agentid = agentid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getIm_id() {
        return im_id;
    }

    public void setIm_id(String im_id) {
        this.im_id = im_id;
    }

    public String getIm_status() {
        return im_status;
    }

    public void setIm_status(String im_status) {
        this.im_status = im_status;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getShop_year() {
        return shop_year;
    }

    public void setShop_year(String shop_year) {
        this.shop_year = shop_year;
    }

    public String getAsk_count() {
        return ask_count;
    }

    public void setAsk_count(String ask_count) {
        this.ask_count = ask_count;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
