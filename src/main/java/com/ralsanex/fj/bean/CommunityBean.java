package com.ralsanex.fj.bean;

import com.ralsanex.fj.house.bean.MarketBean;

import java.io.Serializable;
import java.util.List;

/**
 * One community (小区) as sent by the server: address, prices, building facts, tagged price
 * ranges, pictures, market chart data and nearby communities. Passed between screens as an extra.
 * checked is local list-selection state, not server data.
 */
public class CommunityBean implements Serializable {
    private String sinaid;
    private String communityname;
    private String communityaddress;
    private String district;
    private String block;
    private String showtext;
    private String picurl;
    private String touchurl;
    private String baidu_x;
    private String baidu_y;
    private String avgprice;
    private String priceunit;
    private String gouprate;
    private String ratesign;
    private String tagavgprice_min;
    private String tagavgprice_max;
    private String tagprice_min;
    private String tagprice_max;
    private String deliverdate;
    private String propertytype;
    private String housetype;
    private String greeningrate;
    private String plotratio;
    private String developername;
    private String developer_level;
    private String propertymanagement;
    private String propertymanagement_level;
    private String propertymanagementfee;
    private String salecount;
    private String trade_count;
    private String focus_count;
    private String focus_role;
    private String focus_price;
    private String focus_priceunit;
    private String have_agent;
    private String iscollection;
    private List<String> arr_tags;
    private List<PriceInfo> taginfo;
    private List<HousePicBean> piclist;
    private MarketBean.MarketInfo marketinfo;
    private CommunityBean community_focus;
    private List<CommunityBean> nearbycommunity;
    private boolean checked;

    public String getSinaid() {
        return sinaid;
    }

    public void setSinaid(String sinaid) {
        this.sinaid = sinaid;
    }

    public String getCommunityname() {
        return communityname;
    }

    public void setCommunityname(String communityname) {
        this.communityname = communityname;
    }

    public String getCommunityaddress() {
        return communityaddress;
    }

    public void setCommunityaddress(String communityaddress) {
        this.communityaddress = communityaddress;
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

    public String getShowtext() {
        return showtext;
    }

    public void setShowtext(String showtext) {
        this.showtext = showtext;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getTouchurl() {
        return touchurl;
    }

    public void setTouchurl(String touchurl) {
        this.touchurl = touchurl;
    }

    public String getBaidu_x() {
        return baidu_x;
    }

    public void setBaidu_x(String baidu_x) {
        this.baidu_x = baidu_x;
    }

    public String getBaidu_y() {
        return baidu_y;
    }

    public void setBaidu_y(String baidu_y) {
        this.baidu_y = baidu_y;
    }

    public String getAvgprice() {
        return avgprice;
    }

    public void setAvgprice(String avgprice) {
        this.avgprice = avgprice;
    }

    public String getPriceunit() {
        return priceunit;
    }

    public void setPriceunit(String priceunit) {
        this.priceunit = priceunit;
    }

    public String getGouprate() {
        return gouprate;
    }

    public void setGouprate(String gouprate) {
        this.gouprate = gouprate;
    }

    public String getRatesign() {
        return ratesign;
    }

    public void setRatesign(String ratesign) {
        this.ratesign = ratesign;
    }

    public String getTagavgprice_min() {
        return tagavgprice_min;
    }

    public void setTagavgprice_min(String tagavgprice_min) {
        this.tagavgprice_min = tagavgprice_min;
    }

    public String getTagavgprice_max() {
        return tagavgprice_max;
    }

    public void setTagavgprice_max(String tagavgprice_max) {
        this.tagavgprice_max = tagavgprice_max;
    }

    public String getTagprice_min() {
        return tagprice_min;
    }

    public void setTagprice_min(String tagprice_min) {
        this.tagprice_min = tagprice_min;
    }

    public String getTagprice_max() {
        return tagprice_max;
    }

    public void setTagprice_max(String tagprice_max) {
        this.tagprice_max = tagprice_max;
    }

    public String getDeliverdate() {
        return deliverdate;
    }

    public void setDeliverdate(String deliverdate) {
        this.deliverdate = deliverdate;
    }

    public String getPropertytype() {
        return propertytype;
    }

    public void setPropertytype(String propertytype) {
        this.propertytype = propertytype;
    }

    public String getHousetype() {
        return housetype;
    }

    public void setHousetype(String housetype) {
        this.housetype = housetype;
    }

    public String getGreeningrate() {
        return greeningrate;
    }

    public void setGreeningrate(String greeningrate) {
        this.greeningrate = greeningrate;
    }

    public String getPlotratio() {
        return plotratio;
    }

    public void setPlotratio(String plotratio) {
        this.plotratio = plotratio;
    }

    public String getDevelopername() {
        return developername;
    }

    public void setDevelopername(String developername) {
        this.developername = developername;
    }

    public String getDeveloper_level() {
        return developer_level;
    }

    public void setDeveloper_level(String developer_level) {
        this.developer_level = developer_level;
    }

    public String getPropertymanagement() {
        return propertymanagement;
    }

    public void setPropertymanagement(String propertymanagement) {
        this.propertymanagement = propertymanagement;
    }

    public String getPropertymanagement_level() {
        return propertymanagement_level;
    }

    public void setPropertymanagement_level(String propertymanagement_level) {
        this.propertymanagement_level = propertymanagement_level;
    }

    public String getPropertymanagementfee() {
        return propertymanagementfee;
    }

    public void setPropertymanagementfee(String propertymanagementfee) {
        this.propertymanagementfee = propertymanagementfee;
    }

    public String getSalecount() {
        return salecount;
    }

    public void setSalecount(String salecount) {
        this.salecount = salecount;
    }

    public String getTrade_count() {
        return trade_count;
    }

    public void setTrade_count(String trade_count) {
        this.trade_count = trade_count;
    }

    public String getFocus_count() {
        return focus_count;
    }

    public void setFocus_count(String focus_count) {
        this.focus_count = focus_count;
    }

    public String getFocus_role() {
        return focus_role;
    }

    public void setFocus_role(String focus_role) {
        this.focus_role = focus_role;
    }

    public String getFocus_price() {
        return focus_price;
    }

    public void setFocus_price(String focus_price) {
        this.focus_price = focus_price;
    }

    public String getFocus_priceunit() {
        return focus_priceunit;
    }

    public void setFocus_priceunit(String focus_priceunit) {
        this.focus_priceunit = focus_priceunit;
    }

    public String getHave_agent() {
        return have_agent;
    }

    public void setHave_agent(String have_agent) {
        this.have_agent = have_agent;
    }

    public String getIscollection() {
        return iscollection;
    }

    public void setIscollection(String iscollection) {
        this.iscollection = iscollection;
    }

    public List<String> getArr_tags() {
        return arr_tags;
    }

    public void setArr_tags(List<String> arr_tags) {
        this.arr_tags = arr_tags;
    }

    public List<PriceInfo> getTaginfo() {
        return taginfo;
    }

    public void setTaginfo(List<PriceInfo> taginfo) {
        this.taginfo = taginfo;
    }

    public List<HousePicBean> getPiclist() {
        return piclist;
    }

    public void setPiclist(List<HousePicBean> piclist) {
        this.piclist = piclist;
    }

    public MarketBean.MarketInfo getMarketinfo() {
        return marketinfo;
    }

    public void setMarketinfo(MarketBean.MarketInfo marketinfo) {
        this.marketinfo = marketinfo;
    }

    public CommunityBean getCommunity_focus() {
        return community_focus;
    }

    public void setCommunity_focus(CommunityBean community_focus) {
        this.community_focus = community_focus;
    }

    public List<CommunityBean> getNearbycommunity() {
        return nearbycommunity;
    }

    public void setNearbycommunity(List<CommunityBean> nearbycommunity) {
        this.nearbycommunity = nearbycommunity;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * One tagged price range of the community (a room type): its name, code, total and unit price.
     */
    public static class PriceInfo implements Serializable {
        private String name;
        private String code;
        private String price;
        private String unitprice;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUnitprice() {
            return unitprice;
        }

        public void setUnitprice(String unitprice) {
            this.unitprice = unitprice;
        }
    }

    /**
     * One community picture: its url and caption. Unlike house.bean.HousePicBean it has a title.
     */
    public static class HousePicBean implements Serializable {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
