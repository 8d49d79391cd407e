/*
 * Holds one point of a monthly series: tradecount, dealavgprice, avgprice, month and monthyear,
 * all strings with a plain getter and setter each. month and monthyear are stored independently,
 * so nothing keeps them consistent, and callers must parse any numbers themselves.
 */
package com.ralsanex.fj.house.bean;

import java.io.Serializable;

public class MarketInfoBean implements Serializable {

    private String tradecount;
    private String dealavgprice;
    private String month;
    private String monthyear;
    private String avgprice;

    public String getMonthyear() {
        return monthyear;
    }

    public void setMonthyear(String monthyear) {
        this.monthyear = monthyear;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDealavgprice() {
        return dealavgprice;
    }

    public void setDealavgprice(String dealavgprice) {
        this.dealavgprice = dealavgprice;
    }

    public String getTradecount() {
        return tradecount;
    }

    public void setTradecount(String tradecount) {
        this.tradecount = tradecount;
    }

    public String getAvgprice() {
        return avgprice;
    }

    public void setAvgprice(String avgprice) {
        this.avgprice = avgprice;
    }
}
