/*
 * Groups market figures: single strings such as cityavgprice, montavg, ratesign and monthrate, a
 * MarketInfo of monthly series, and four lists. Three of the lists, homeDealTop, rateRise and
 * rateDown, share the RateRise element type, while hotDct holds HotDct. The nested classes are
 * static, so each can be built on its own. Every accessor stores or returns references as given,
 * so each list and the MarketInfo are null until set and must be checked before iterating.
 */
package com.ralsanex.fj.house.bean;

import java.io.Serializable;
import java.util.List;

public class MarketBean implements Serializable {

    /**
     * cityavgprice, montavg and monthrate are kept as text, and none is derived from
     * monthavgprice, so they can differ from the series it holds.
     */
    private String cityavgprice;
    private String marketname;
    private String montavg;
    private String ratesign;
    /**
     * Typed MarketInfo rather than String: it holds lists of MarketInfoBean entries, while montavg
     * is a separate single string.
     */
    private MarketInfo monthavgprice;
    private String monthrate;
    /**
     * homeDealTop, rateRise and rateDown all hold RateRise items, so one loop can handle any of
     * them. An item carries no marker of which list it came from.
     */
    private List<RateRise> homeDealTop;
    private List<RateRise> rateRise;
    private List<RateRise> rateDown;
    private List<HotDct> hotDct;
    /**
     * district and block are plain strings with no link to the blockid or districtid values inside
     * HotDct entries.
     */
    private String district;
    private String block;

    public String getCityavgprice() {
        return cityavgprice;
    }

    public void setCityavgprice(String cityavgprice) {
        this.cityavgprice = cityavgprice;
    }

    public String getMarketname() {
        return marketname;
    }

    public void setMarketname(String marketname) {
        this.marketname = marketname;
    }

    public String getMontavg() {
        return montavg;
    }

    public void setMontavg(String montavg) {
        this.montavg = montavg;
    }

    public String getRatesign() {
        return ratesign;
    }

    public void setRatesign(String ratesign) {
        this.ratesign = ratesign;
    }

    public MarketInfo getMonthavgprice() {
        return monthavgprice;
    }

    public void setMonthavgprice(MarketInfo monthavgprice) {
        this.monthavgprice = monthavgprice;
    }

    public String getMonthrate() {
        return monthrate;
    }

    public void setMonthrate(String monthrate) {
        this.monthrate = monthrate;
    }

    public List<RateRise> getHomeDealTop() {
        return homeDealTop;
    }

    public void setHomeDealTop(List<RateRise> homeDealTop) {
        this.homeDealTop = homeDealTop;
    }

    public List<RateRise> getRateRise() {
        return rateRise;
    }

    public void setRateRise(List<RateRise> rateRise) {
        this.rateRise = rateRise;
    }

    public List<RateRise> getRateDown() {
        return rateDown;
    }

    public void setRateDown(List<RateRise> rateDown) {
        this.rateDown = rateDown;
    }

    public List<HotDct> getHotDct() {
        return hotDct;
    }

    public void setHotDct(List<HotDct> hotDct) {
        this.hotDct = hotDct;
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

    /**
     * Five series of MarketInfoBean: all, room1, room2, room3 and other. Nothing ties their
     * lengths or months together, so code that lines them up by index must check each size. A list
     * left unset is null, not empty.
     */
    public static class MarketInfo implements Serializable {
        private List<MarketInfoBean> all;
        private List<MarketInfoBean> room1;
        private List<MarketInfoBean> room2;
        private List<MarketInfoBean> room3;
        private List<MarketInfoBean> other;

        public List<MarketInfoBean> getAll() {
            return all;
        }

        public void setAll(List<MarketInfoBean> all) {
            this.all = all;
        }

        public List<MarketInfoBean> getRoom1() {
            return room1;
        }

        public void setRoom1(List<MarketInfoBean> room1) {
            this.room1 = room1;
        }

        public List<MarketInfoBean> getRoom2() {
            return room2;
        }

        public void setRoom2(List<MarketInfoBean> room2) {
            this.room2 = room2;
        }

        public List<MarketInfoBean> getRoom3() {
            return room3;
        }

        public void setRoom3(List<MarketInfoBean> room3) {
            this.room3 = room3;
        }

        public List<MarketInfoBean> getOther() {
            return other;
        }

        public void setOther(List<MarketInfoBean> other) {
            this.other = other;
        }
    }

    /**
     * Has the same nine string fields as HotBlocktop, declared as a static nested class; every
     * value is stored and returned as given.
     */
    public static class HotDct implements Serializable {
        /**
         * lastprice, rate and ratesign are independent strings; no method computes rate from
         * lastprice and dealavgprice.
         */
        private String lastprice;
        private String rate;
        private String blockid;
        private String districtid;
        private String dealavgprice;
        private String district;
        private String block;
        private String month;
        private String ratesign;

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

        public String getRatesign() {
            return ratesign;
        }

        public void setRatesign(String ratesign) {
            this.ratesign = ratesign;
        }
    }

    /**
     * The element type of homeDealTop, rateRise and rateDown. It has the HomeTradeTop fields plus
     * rate, ratesign and picurl, all strings.
     */
    public static class RateRise implements Serializable {

        private String dealavgprice;
        private String communityname;
        /**
         * trade_count is text, so summing or sorting needs parsing first; compared as text, "12"
         * sorts before "9".
         */
        private String trade_count;
        private String rate;
        private String ratesign;
        /**
         * Returned exactly as set, with no trimming and no check for empty text.
         */
        private String sinaid;
        private String picurl;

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

        public String getCommunityname() {
            return communityname;
        }

        public void setCommunityname(String communityname) {
            this.communityname = communityname;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }
    }
}
