/*
 * Holds only the server's code; compare it as text with "0".equals(code).
 */
package com.ralsanex.fj.rongCloud.bean;

/**
 * The server's verdict on a chat text; code "0" means it may be sent.
 */
public class ImVerBean {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
