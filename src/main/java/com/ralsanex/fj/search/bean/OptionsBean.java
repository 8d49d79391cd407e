/*
 * Holds one city's options as nested Serializable beans. Districts and subway lines share one
 * shape: a PlaceBean with name, code and map point, whose data is a PlaceData holding a code and a
 * list of inner places. Room, area and price entries reuse ChildBean, and the two average-price
 * lists use empty ChildBean subclasses. Serializing the whole bean with Java serialization needs
 * every element type, ChildBean included, to be Serializable.
 */
package com.ralsanex.fj.search.bean;

import com.ralsanex.fj.bean.ChildBean;

import java.io.Serializable;
import java.util.List;

/**
 * A city's search options as the server sends them: districts with their blocks, subway lines
 * with their stations, price ranges, house types and the sort orders.
 */
public class OptionsBean implements Serializable {
    /**
     * Each district entry's getData().getBlock() lists the blocks inside that district.
     */
    private List<DistinctBlockOptionBean> distinct_block_option;
    /**
     * Each line entry's getData().getBlock() lists its stations, under the same block name.
     */
    private List<SubwayOptionBean> subway_option;
    private List<AvgpriceOption> avgprice_option;
    private List<AvgpriceOrder> avgprice_order;
    /**
     * room_option, area_order and price_order use ChildBean as is, with no subclass.
     */
    private List<ChildBean> room_option;
    private List<ChildBean> area_order;
    private List<ChildBean> price_order;
    /**
     * Stored as text; nothing here compares or parses it.
     */
    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<DistinctBlockOptionBean> getDistinct_block_option() {
        return distinct_block_option;
    }

    public void setDistinct_block_option(List<DistinctBlockOptionBean> distinct_block_option) {
        this.distinct_block_option = distinct_block_option;
    }

    public List<SubwayOptionBean> getSubway_option() {
        return subway_option;
    }

    public void setSubway_option(List<SubwayOptionBean> subway_option) {
        this.subway_option = subway_option;
    }

    public List<AvgpriceOption> getAvgprice_option() {
        return avgprice_option;
    }

    public void setAvgprice_option(List<AvgpriceOption> avgprice_option) {
        this.avgprice_option = avgprice_option;
    }

    public List<AvgpriceOrder> getAvgprice_order() {
        return avgprice_order;
    }

    public void setAvgprice_order(List<AvgpriceOrder> avgprice_order) {
        this.avgprice_order = avgprice_order;
    }

    public List<ChildBean> getRoom_option() {
        return room_option;
    }

    public void setRoom_option(List<ChildBean> room_option) {
        this.room_option = room_option;
    }

    public List<ChildBean> getArea_order() {
        return area_order;
    }

    public void setArea_order(List<ChildBean> area_order) {
        this.area_order = area_order;
    }

    public List<ChildBean> getPrice_order() {
        return price_order;
    }

    public void setPrice_order(List<ChildBean> price_order) {
        this.price_order = price_order;
    }

    /** An average-price range. */
    public static class AvgpriceOption extends ChildBean {
    }

    /** An average-price sort order. */
    public static class AvgpriceOrder extends ChildBean {
    }

    /** A place (district, block, line or station) with its map point. */
    public static class PlaceBean implements Serializable {
        private String name;
        private String code;
        /**
         * The map coordinates stay as text; callers parse them before use, and an absent value
         * stays null.
         */
        private String baidu_x;
        private String baidu_y;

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
    }

    /** The code of a district or line and the places inside it (blocks or stations). */
    public static class PlaceData<B extends PlaceBean> implements Serializable {
        /**
         * Separate from the enclosing PlaceBean's code; nothing here checks that the two match.
         */
        private String code;
        /**
         * Named block for both districts and lines, so a subway line's stations also come through
         * getBlock.
         */
        private List<B> block;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<B> getBlock() {
            return block;
        }

        public void setBlock(List<B> block) {
            this.block = block;
        }
    }

    /** A district and, in its data, the blocks inside it. */
    public static class DistinctBlockOptionBean extends PlaceBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Fixes B to this kind's own BlockBean, so district blocks and subway stations are
         * distinct types though both add nothing to PlaceBean; being static, they need no
         * enclosing instance to be created.
         */
        public static class DataBean extends PlaceData<DataBean.BlockBean> {
            public static class BlockBean extends PlaceBean {
            }
        }
    }

    /** A subway line and, in its data, its stations. */
    public static class SubwayOptionBean extends PlaceBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Same shape as the district DataBean but a separate type, so the two lists cannot be
         * mixed up at compile time.
         */
        public static class DataBean extends PlaceData<DataBean.BlockBean> {
            public static class BlockBean extends PlaceBean {
            }
        }
    }
}
