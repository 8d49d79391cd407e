/*
 * Holds one block's price row as nine strings, each with a getter and setter, and nothing is
 * parsed or checked. MarketBean.HotDct declares the same nine fields, so converting between the
 * two types means copying each field one by one.
 */
package com.ralsanex.fj.house.bean;

import java.io.Serializable;

public class HotBlocktop implements Serializable {
    private String block;
    /**
     * lastprice, rate and ratesign are separate text fields. No method computes rate from the
     * prices, so the three agree only as far as whatever sets them.
     */
    private String lastprice;
    private String rate;
    private String ratesign;
    /**
     * blockid and districtid sit alongside block and district, but each is set on its own, so
     * nothing keeps an id and its name in step.
     */
    private String blockid;
    private String dealavgprice;
    private String districtid;
    private String district;
    private String month;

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

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getLastprice() {
        return lastprice;
    }

    public void setLastprice(String lastprice) {
        this.lastprice = lastprice;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getRatesign() {
        return ratesign;
    }

    public void setRatesign(String ratesign) {
        this.ratesign = ratesign;
    }

    public String getBlockid() {
        return blockid;
    }

    public void setBlockid(String blockid) {
        this.blockid = blockid;
    }

    public String getDistrictid() {
        return districtid;
    }

    public void setDistrictid(String districtid) {
        this.districtid = districtid;
    }
}
