package com.ralsanex.fj.bean;

import java.io.Serializable;

/**
 * One named choice of a filter option (a house type, a sort order): its shown name and the code
 * sent to the server.
 */
public class ChildBean implements Serializable {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
