/*
 * Models a map search response. Each response fills one level of points, districts, blocks or
 * communities, and position gives the point to center on. Every point type extends
 * SearchChildBaseBean, so a marker can carry any of them as one Serializable object. Districts and
 * blocks share PriceAreaBean's name and numeric average price. Communities carry an id, a name, a
 * PriceInfoBean of prices kept as text, and agents. The RoomPriceBean rows inside PriceInfoBean
 * are what RoomPriceAdapter lists.
 */
package com.ralsanex.fj.mapSearch.bean;

import com.ralsanex.fj.agent.bean.AgentDetailBean;

import java.io.Serializable;
import java.util.List;

/**
 * A map search result: one level of points (districts, blocks or communities, whichever the
 * server filled) and the position to center on.
 */
public class MapSearchBean implements Serializable {

    /**
     * Null when the server answered at another level, so check each list for null before using it.
     */
    private List<DistrictBean> district;
    /**
     * Same rule as district: present only when blocks are the level returned.
     */
    private List<BlockBean> block;
    /**
     * Holds the community points; the list shares its name with SinaidBean's own sinaid id field.
     */
    private List<SinaidBean> sinaid;
    /**
     * Center point only; it carries coordinates without a name or price.
     */
    private SearchChildBaseBean position;

    public List<DistrictBean> getDistrict() {
        return district;
    }

    public void setDistrict(List<DistrictBean> district) {
        this.district = district;
    }

    public List<BlockBean> getBlock() {
        return block;
    }

    public void setBlock(List<BlockBean> block) {
        this.block = block;
    }

    public List<SinaidBean> getSinaid() {
        return sinaid;
    }

    public void setSinaid(List<SinaidBean> sinaid) {
        this.sinaid = sinaid;
    }

    public SearchChildBaseBean getPosition() {
        return position;
    }

    public void setPosition(SearchChildBaseBean position) {
        this.position = position;
    }

    /**
     * A point on the map in Baidu coordinates (baidu_x the longitude, baidu_y the latitude). Every
     * kind of map marker extends it, and markers carry it in their extra info, hence Serializable.
     */
    public static class SearchChildBaseBean implements Serializable {
        /**
         * A primitive, so an absent value reads as 0.0 rather than null.
         */
        private double baidu_x;
        /**
         * Behaves like baidu_x, including the 0.0 default when the value is absent.
         */
        private double baidu_y;

        public double getBaidu_x() {
            return baidu_x;
        }

        public void setBaidu_x(double baidu_x) {
            this.baidu_x = baidu_x;
        }

        public double getBaidu_y() {
            return baidu_y;
        }

        public void setBaidu_y(double baidu_y) {
            this.baidu_y = baidu_y;
        }
    }

    /** A place on the map with its name and average price in yuan per square metre. */
    public static class PriceAreaBean extends SearchChildBaseBean {
        private String name;
        /**
         * A double here, unlike PriceInfoBean's avgprice, which is text, so it can be formatted
         * directly without parsing.
         */
        private double avgprice;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getAvgprice() {
            return avgprice;
        }

        public void setAvgprice(double avgprice) {
            this.avgprice = avgprice;
        }
    }

    /** A district. */
    public static class DistrictBean extends PriceAreaBean {
    }

    /** A block. */
    public static class BlockBean extends PriceAreaBean {
    }

    /** A community: its id, name, prices and, in agent mode, the agents working there. */
    public static class SinaidBean extends SearchChildBaseBean {
        /**
         * The community id as text.
         */
        private String sinaid;
        private String communityname;
        /**
         * May be null; all of its fields are Strings, and any of them may be empty.
         */
        private PriceInfoBean price_info;
        /**
         * Because SinaidBean is Serializable, AgentDetailBean must also be Serializable for a
         * marker holding this list to serialize.
         */
        private List<AgentDetailBean> agent_info;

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

        public PriceInfoBean getPrice_info() {
            return price_info;
        }

        public void setPrice_info(PriceInfoBean price_info) {
            this.price_info = price_info;
        }

        public List<AgentDetailBean> getAgent_info() {
            return agent_info;
        }

        public void setAgent_info(List<AgentDetailBean> agent_info) {
            this.agent_info = agent_info;
        }
    }

    /**
     * A community's prices, all as text: the average price and its change (ratesign "1" up, "-1"
     * down; gouprate in percent), the deal and listing price ranges, and the price per room type.
     */
    public static class PriceInfoBean implements Serializable {
        /**
         * Text, not a number; check it for empty or "0" before adding units, as RoomPriceAdapter
         * does for room prices.
         */
        private String avgprice;
        /**
         * A string, so test it with equals rather than numeric comparison; for example "1" with
         * gouprate "2.5" reads as up 2.5 percent.
         */
        private String ratesign;
        private String gouprate;
        /**
         * Lower bound of the deal range; min and max are separate strings, and nothing here checks
         * that min is not above max.
         */
        private String dealavgprice_min;
        private String dealavgprice_max;
        /**
         * The listing range is stored the same way as the deal range.
         */
        private String tagavgprice_min;
        private String tagavgprice_max;
        /**
         * Handed to RoomPriceAdapter, which shows no rows when it is null.
         */
        private List<RoomPriceBean> room_price;

        public String getAvgprice() {
            return avgprice;
        }

        public void setAvgprice(String avgprice) {
            this.avgprice = avgprice;
        }

        public String getRatesign() {
            return ratesign;
        }

        public void setRatesign(String ratesign) {
            this.ratesign = ratesign;
        }

        public String getGouprate() {
            return gouprate;
        }

        public void setGouprate(String gouprate) {
            this.gouprate = gouprate;
        }

        public String getDealavgprice_min() {
            return dealavgprice_min;
        }

        public void setDealavgprice_min(String dealavgprice_min) {
            this.dealavgprice_min = dealavgprice_min;
        }

        public String getDealavgprice_max() {
            return dealavgprice_max;
        }

        public void setDealavgprice_max(String dealavgprice_max) {
            this.dealavgprice_max = dealavgprice_max;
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

        public List<RoomPriceBean> getRoom_price() {
            return room_price;
        }

        public void setRoom_price(List<RoomPriceBean> room_price) {
            this.room_price = room_price;
        }
    }

    /**
     * The price of one room type, listed by RoomPriceAdapter: its name (e.g. "两居"), number of
     * rooms, total price in 万 and unit price in yuan per square metre.
     */
    public static class RoomPriceBean implements Serializable {
        /**
         * Label shown as it stands in the row's first column.
         */
        private String name;
        /**
         * Room count as text; RoomPriceAdapter does not read it.
         */
        private String room;
        /**
         * Total without its unit: "350" shows as "350万", while "" or "0" shows the placeholder.
         */
        private String price;
        /**
         * Yuan per square metre without its unit: "42000" shows as "42000元/平".
         */
        private String unitprice;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRoom() {
            return room;
        }

        public void setRoom(String room) {
            this.room = room;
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
}
