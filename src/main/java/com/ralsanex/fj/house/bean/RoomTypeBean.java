/*
 * Holds one layout entry as three strings, direction, buildingarea and url, each with a plain
 * getter and setter; values are stored unchanged and stay null until set.
 */
package com.ralsanex.fj.house.bean;

import java.io.Serializable;

public class RoomTypeBean implements  Serializable {

    private String direction;
    private String buildingarea;
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBuildingarea() {
        return buildingarea;
    }

    public void setBuildingarea(String buildingarea) {
        this.buildingarea = buildingarea;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }
}
