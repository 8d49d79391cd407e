/*
 * Carries the home screen data that HomeFragment.showHome reads: the month text, a MarketBean of
 * market figures and a list of AttentionBean entries.
 */
package com.ralsanex.fj.home.bean;

import com.ralsanex.fj.house.bean.MarketBean;

import java.util.List;

public class HomeBean {
    private String month;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    private MarketBean market_info;
    /**
     * showHome hides the attention block when this list is null or empty.
     */
    private List<AttentionBean> focus_community;

    public MarketBean getMarket_info() {
        return market_info;
    }

    public void setMarket_info(MarketBean market_info) {
        this.market_info = market_info;
    }

    public List<AttentionBean> getFocus_community() {
        return focus_community;
    }

    public void setFocus_community(List<AttentionBean> focus_community) {
        this.focus_community = focus_community;
    }
}
