/*
 * Carries two lists of deal records, show_data and more_data, and both hold DealHouseBean entries.
 * The setters store the caller's list reference itself, so later changes to that list show up
 * through the getters. Either list stays null, not empty, until it is set.
 */
package com.ralsanex.fj.house.bean;

import java.io.Serializable;
import java.util.List;

public class CommunityDealBean implements Serializable {
    private List<DealHouseBean> show_data;
    private List<DealHouseBean> more_data;

    public List<DealHouseBean> getShow_data() {
        return show_data;
    }

    public void setShow_data(List<DealHouseBean> show_data) {
        this.show_data = show_data;
    }

    public List<DealHouseBean> getMore_data() {
        return more_data;
    }

    public void setMore_data(List<DealHouseBean> more_data) {
        this.more_data = more_data;
    }

    /**
     * As a non-static inner class, each instance is bound to an enclosing CommunityDealBean and
     * cannot be created without one. All nine attributes are strings that are stored and returned
     * unchanged.
     */
    public class DealHouseBean implements Serializable {
        private String sign_date;
        /**
         * sum_price, union_price and buildingarea are independent strings, and no method derives
         * one from the others.
         */
        private String sum_price;
        private String union_price;
        private String buildingarea;
        private String model_room;
        private String model_hall;
        private String direction;
        /**
         * floor and total_floor are separate strings, and no check relates them. Comparing them as
         * text misorders values, since "9" is greater than "10".
         */
        private String floor;
        private String total_floor;

        public String getSign_date() {
            return sign_date;
        }

        public void setSign_date(String sign_date) {
            this.sign_date = sign_date;
        }

        public String getSum_price() {
            return sum_price;
        }

        public void setSum_price(String sum_price) {
            this.sum_price = sum_price;
        }

        public String getUnion_price() {
            return union_price;
        }

        public void setUnion_price(String union_price) {
            this.union_price = union_price;
        }

        public String getBuildingarea() {
            return buildingarea;
        }

        public void setBuildingarea(String buildingarea) {
            this.buildingarea = buildingarea;
        }

        public String getModel_room() {
            return model_room;
        }

        public void setModel_room(String model_room) {
            this.model_room = model_room;
        }

        public String getModel_hall() {
            return model_hall;
        }

        public void setModel_hall(String model_hall) {
            this.model_hall = model_hall;
        }

        public String getDirection() {
            return direction;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getTotal_floor() {
            return total_floor;
        }

        public void setTotal_floor(String total_floor) {
            this.total_floor = total_floor;
        }

    }
}
