/*
 * Carries one page of houses for sale; count covers every house, so it may be larger than the size
 * of list.
 */
package com.ralsanex.fj.house.bean;

import com.ralsanex.fj.bean.HouseBean;

import java.util.List;

/**
 * One page of houses for sale and the total number of houses (count).
 */
public class HouseListBean {
    /**
     * Not computed from list; a caller has to set both.
     */
    private int count;
    private List<HouseBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<HouseBean> getList() {
        return list;
    }

    public void setList(List<HouseBean> list) {
        this.list = list;
    }
}
