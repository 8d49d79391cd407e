/*
 * Carries one page of nearby communities in the same shape as CommunityListBean; total_rows counts
 * all of them, not just this page.
 */
package com.ralsanex.fj.house.bean;

import com.ralsanex.fj.bean.CommunityBean;

import java.util.List;

/**
 * One page of communities near a community and the total number of them (total_rows).
 */
public class NearCommunityBean {
    /**
     * Not recomputed from list; set it alongside setList.
     */
    private int total_rows;
    private List<CommunityBean> list;

    public int getTotal_rows() {
        return total_rows;
    }

    public void setTotal_rows(int total_rows) {
        this.total_rows = total_rows;
    }

    public List<CommunityBean> getList() {
        return list;
    }

    public void setList(List<CommunityBean> list) {
        this.list = list;
    }
}
