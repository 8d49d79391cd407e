/*
 * Holds one picture record as three strings, midd_url, md5 and type, each with a plain getter and
 * setter. No method checks or derives any of them, and all start null.
 */
package com.ralsanex.fj.house.bean;

import java.io.Serializable;

public class HousePicBean implements Serializable {


    private String midd_url;
    private String md5;
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMidd_url() {
        return midd_url;
    }

    public void setMidd_url(String midd_url) {
        this.midd_url = midd_url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
