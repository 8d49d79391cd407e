/*
 * Plain holder of the server's district answer with no logic: focus and all are DistrictBean lists
 * that stay null until set, and version is an int that is 0 until set.
 */
package com.ralsanex.fj.home.bean;

import java.util.List;

/**
 * A city's districts as the server sends them: the default followed ones (focus), all of them,
 * and the version of the list.
 */
public class GetDistrictBean {

    private int version;
    private List<DistrictBean> focus;
    private List<DistrictBean> all;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List<DistrictBean> getFocus() {
        return focus;
    }

    public void setFocus(List<DistrictBean> focus) {
        this.focus = focus;
    }

    public List<DistrictBean> getAll() {
        return all;
    }

    public void setAll(List<DistrictBean> all) {
        this.all = all;
    }
}
