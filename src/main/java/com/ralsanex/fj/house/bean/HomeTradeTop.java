/*
 * Holds one community summary row: communityname, trade_count, dealavgprice and sinaid, all
 * strings with a plain getter and setter each and no checks. The same four fields reappear in
 * MarketBean.RateRise, which adds rate, ratesign and picurl.
 */
package com.ralsanex.fj.house.bean;

import java.io.Serializable;

public class HomeTradeTop implements Serializable {

    private String communityname;
    private String trade_count;
    private String dealavgprice;
    private String sinaid;

    public String getSinaid() {
        return sinaid;
    }

    public void setSinaid(String sinaid) {
        this.sinaid = sinaid;
    }

    public String getDealavgprice() {
        return dealavgprice;
    }

    public void setDealavgprice(String dealavgprice) {
        this.dealavgprice = dealavgprice;
    }

    public String getTrade_count() {
        return trade_count;
    }

    public void setTrade_count(String trade_count) {
        this.trade_count = trade_count;
    }

    public String getCommunityname() {
        return communityname;
    }

    public void setCommunityname(String communityname) {
        this.communityname = communityname;
    }
}
