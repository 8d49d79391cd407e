/*
 * ORMLite-mapped row for one district: each @DatabaseField member is a column, ID is generated on
 * insert, and the no-argument constructor is the one ORMLite uses to build the rows it reads.
 */
package com.ralsanex.fj.home.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A district of the current city, as the server lists it and as DistrictDbManager stores it:
 * citycode and selected (1 = followed, 0 = not) are the columns the manager queries by, and
 * orderId keeps the list order.
 */
@DatabaseTable
public class DistrictBean {

    /**
     * Assigned by ORMLite when the row is created; a new bean holds 0 until stored.
     */
    @DatabaseField(generatedId = true)
    private int ID;
    @DatabaseField
    private String name;
    @DatabaseField
    private String code;
    @DatabaseField
    private String citycode;
    @DatabaseField
    private int orderId;
    @DatabaseField
    private int selected;

    public DistrictBean() {
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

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

    /**
     * citycode, orderId and selected have setters only: they are written before storing and
     * matched in queries, never read back through this class.
     */
    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
