/*
 * Holds one followed-community entry for the home screen as nine String fields with matching
 * getters and setters. Each setter stores its argument unchanged and each getter returns it, with
 * no parsing or checks. HomeBean keeps a list of these, which HomeFragment hands to
 * AttentionAdapter for the grid.
 */
package com.ralsanex.fj.home.bean;

public class AttentionBean {
    /**
     * Every field starts as null and stays null until its setter runs, so code that reads these
     * values must allow for null. No field is converted to a number here.
     */
    private String role;
    private String role_price;
    private String sinaid;
    private String communityname;
    private String communityname_short;
    private String picurl;
    private String gouprate;
    private String ratesign;
    private String avgprice;

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getRole_price() {
        return role_price;
    }

    public void setRole_price(String role_price) {
        this.role_price = role_price;
    }

    public String getSinaid() {
        return sinaid;
    }

    public void setSinaid(String sinaid) {
        this.sinaid = sinaid;
    }

    public String getCommunityname() {
        return communityname;
    }

    public void setCommunityname(String communityname) {
        this.communityname = communityname;
    }

    public String getCommunityname_short() {
        return communityname_short;
    }

    public void setCommunityname_short(String communityname_short) {
        this.communityname_short = communityname_short;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getGouprate() {
        return gouprate;
    }

    public void setGouprate(String gouprate) {
        this.gouprate = gouprate;
    }

    public String getRatesign() {
        return ratesign;
    }

    public void setRatesign(String ratesign) {
        this.ratesign = ratesign;
    }

    public String getAvgprice() {
        return avgprice;
    }

    public void setAvgprice(String avgprice) {
        this.avgprice = avgprice;
    }
}
