/*
 * Holds one property listing as plain fields with a getter and setter for each, and does nothing
 * beyond storing and returning values. Besides flat text fields for location, layout, floor, area,
 * price and payment figures, it nests related data: a community object, lists of pictures, tags
 * and agents, and further HouseBean instances. One nested HouseBean sits directly in house_focus,
 * and a group sits inside the Matehouse wrapper together with its total. Because a HouseBean can
 * contain HouseBeans, one object can form a tree whose depth the class does not limit. The class
 * is marked Serializable.
 */
package com.ralsanex.fj.bean;

import com.ralsanex.fj.house.bean.AgentInfoBean;
import com.ralsanex.fj.house.bean.HousePicBean;

import java.io.Serializable;
import java.util.List;

public class HouseBean implements Serializable {
    /**
     * Most fields are Strings, including numeric-looking ones such as floor, buildingarea, price,
     * firstpay and monthpay. They stay null until set and keep whatever text they were given, with
     * no parsing or range check here.
     */
    private String id;
    private String tradetype;
    private String communityname;
    private String district;
    private String block;
    private String house_desc;
    private String model_room;
    private String model_hall;
    private String housetitle;
    private String propertype;

    /**
     * is_rec and is_trade are primitive ints, so an instance that never had them set reports 0
     * rather than null. Nothing in this class gives any particular value a meaning.
     */
    private int is_rec;
    private int is_trade;
    /**
     * Unlike the two int fields above, iscollection is a String, so it is null until set.
     */
    private String iscollection;
    /**
     * Holds a nested group of other HouseBean objects with their total; see Matehouse at the end
     * of the class.
     */
    private Matehouse matehouse_list;
    private String more_matehouse;
    private List<String> picshows;
    /**
     * A second HouseBean nested inside this one, separate from the Matehouse group; null until
     * set, since nested beans are never created on demand.
     */
    private HouseBean house_focus;

    private String roomtype;
    private String roomtypemiddle;
    private String roomtypelong;
    private String fitment;
    private String office_level;  
    private String floor;
    private String total_floor;
    private String buildingarea;  
    private String direction;
    private String price;
    /**
     * unitprice is the only double field and defaults to 0.0 when unset. The price field beside it
     * is text and defaults to null, and this class does nothing to keep the two consistent.
     */
    private double unitprice;  
    private String priceunit;     
    private String firstpay;    
    private String monthpay;	
    private String deliverage;    
    private String companyname;
    private String short_name;    
    private String touchurl;	//详情分享链接

    private CommunityBean communityinfo;
    private List<HousePicBean> rollpic;
    private List<String> tagnames;// 房源测评标签
    private List<AgentInfoBean> agentinfo;

    
	/**
	 * The collection getters and setters pass the list reference straight through without copying.
	 * Changes a caller makes to a returned list are therefore seen by this bean and by every other
	 * holder of that list.
	 */
	public List<HousePicBean> getRollpic() {
		return rollpic;
	}
	public void setRollpic(List<HousePicBean> rollpic) {
		this.rollpic = rollpic;
	}
	public List<String> getTagnames() {
		return tagnames;
	}
	public void setTagnames(List<String> tagnames) {
		this.tagnames = tagnames;
	}
	public List<AgentInfoBean> getAgentinfo() {
		return agentinfo;
	}
	public void setAgentinfo(List<AgentInfoBean> agentinfo) {
		this.agentinfo = agentinfo;
	}
	public CommunityBean getCommunityinfo() {
		return communityinfo;
	}
	public void setCommunityinfo(CommunityBean communityinfo) {
		this.communityinfo = communityinfo;
	}
	/**
	 * Returns the inner-class wrapper, or null if no Matehouse has been set.
	 */
	public Matehouse getMatehouse_list() {
		return matehouse_list;
	}
	public void setMatehouse_list(Matehouse matehouse_list) {
		this.matehouse_list = matehouse_list;
	}
	public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getTradetype() {
        return tradetype;
    }
    public void setTradetype(String tradetype) {
        this.tradetype = tradetype;
    }
    public String getCommunityname() {
        return communityname;
    }
    public void setCommunityname(String communityname) {
        this.communityname = communityname;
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
    public String getHouse_desc() {
        return house_desc;
    }
    public void setHouse_desc(String house_desc) {
        this.house_desc = house_desc;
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
    public String getHousetitle() {
        return housetitle;
    }
    
    public String getPropertype() {
        return propertype;
    }
    public void setPropertype(String propertype) {
        this.propertype = propertype;
    }
    public void setHousetitle(String housetitle) {
        this.housetitle = housetitle;
    }
    public String getRoomtype() {
        return roomtype;
    }
    public void setRoomtype(String roomtype) {
        this.roomtype = roomtype;
    }
    public String getRoomtypemiddle() {
        return roomtypemiddle;
    }
    public void setRoomtypemiddle(String roomtypemiddle) {
        this.roomtypemiddle = roomtypemiddle;
    }
    public String getRoomtypelong() {
        return roomtypelong;
    }
    public void setRoomtypelong(String roomtypelong) {
        this.roomtypelong = roomtypelong;
    }
    public String getFitment() {
        return fitment;
    }
    public void setFitment(String fitment) {
        this.fitment = fitment;
    }
    public String getOffice_level() {
        return office_level;
    }
    public void setOffice_level(String office_level) {
        this.office_level = office_level;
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
    public String getBuildingarea() {
        return buildingarea;
    }
    public void setBuildingarea(String buildingarea) {
        this.buildingarea = buildingarea;
    }
    public String getDirection() {
        return direction;
    }
    public void setDirection(String direction) {
        this.direction = direction;
    }
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    /**
     * Returns 0.0, not null, when no unit price has been set.
     */
    public double getUnitprice() {
        return unitprice;
    }
    public void setUnitprice(double unitprice) {
        this.unitprice = unitprice;
    }
    public String getPriceunit() {
        return priceunit;
    }
    public void setPriceunit(String priceunit) {
        this.priceunit = priceunit;
    }
    public String getDeliverage() {
        return deliverage;
    }
    public void setDeliverage(String deliverage) {
        this.deliverage = deliverage;
    }
    public String getCompanyname() {
        return companyname;
    }
    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }
    public String getShort_name() {
        return short_name;
    }
    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }
    public String getTouchurl() {
        return touchurl;
    }
    public void setTouchurl(String touchurl) {
        this.touchurl = touchurl;
    }
    public String getFirstpay() {
        return firstpay;
    }
    public void setFirstpay(String firstpay) {
        this.firstpay = firstpay;
    }
    public String getMonthpay() {
        return monthpay;
    }
    public void setMonthpay(String monthpay) {
        this.monthpay = monthpay;
    }

    public int getIs_rec() {
        return is_rec;
    }
    public void setIs_rec(int is_rec) {
        this.is_rec = is_rec;
    }
    public int getIs_trade() {
        return is_trade;
    }
    public void setIs_trade(int is_trade) {
        this.is_trade = is_trade;
    }
    public String getMore_matehouse() {
        return more_matehouse;
    }
    public void setMore_matehouse(String more_matehouse) {
        this.more_matehouse = more_matehouse;
    }
    public List<String> getPicshows() {
        return picshows;
    }
    public void setPicshows(List<String> picshows) {
        this.picshows = picshows;
    }
    public HouseBean getHouse_focus() {
        return house_focus;
    }
    public void setHouse_focus(HouseBean house_focus) {
        this.house_focus = house_focus;
    }
    public String getIscollection() {
        return iscollection;
    }
    public void setIscollection(String iscollection) {
        this.iscollection = iscollection;
    }
    /**
     * Non-static inner class: each Matehouse is tied to an enclosing HouseBean instance and can
     * only be constructed through one. Java serialization of a Matehouse also writes that
     * enclosing bean. total is text while data holds the HouseBean entries, and nothing here
     * checks that the two agree.
     */
    public class Matehouse implements Serializable {
        public String total;
        public List<HouseBean> data;
    }
}
