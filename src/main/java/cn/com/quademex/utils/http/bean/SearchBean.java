/*
 * A plain holder for one search result: fourteen String fields, each with a getter and a setter
 * that store and return the value as given, with no validation, trimming or defaults, so any field
 * never set reads back as null.
 */
package cn.com.quademex.utils.http.bean;

//返回值实体类
public class SearchBean {

    /**
     * type is free text; nothing in this class limits the values it may hold.
     */
    private String type;
    /**
     * Identifiers such as districtid and blockid are kept as strings, so leading zeros or
     * non-numeric values survive unchanged.
     */
    private String districtid;
    private String mark;
    private String districtname;
    /**
     * The fields ending in 2 are independent of their unsuffixed partners; setting one never
     * updates the other.
     */
    private String districtname2;
    private String blockid;
    private String blockname;
    private String blockname2;
    /**
     * sinaId is stored and returned verbatim like every other field.
     */
    private String sinaId;
    private String communityname;
    private String communityname2;
    private String addressname;
    private String addressname2;
    /**
     * msg sits next to the location fields; nothing here ties it to them or checks it.
     */
    private String msg;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDistrictid() {
        return districtid;
    }

    public void setDistrictid(String districtid) {
        this.districtid = districtid;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getDistrictname() {
        return districtname;
    }

    public void setDistrictname(String districtname) {
        this.districtname = districtname;
    }

    public String getDistrictname2() {
        return districtname2;
    }

    public void setDistrictname2(String districtname2) {
        this.districtname2 = districtname2;
    }

    public String getBlockid() {
        return blockid;
    }

    public void setBlockid(String blockid) {
        this.blockid = blockid;
    }

    public String getBlockname() {
        return blockname;
    }

    public void setBlockname(String blockname) {
        this.blockname = blockname;
    }

    public String getBlockname2() {
        return blockname2;
    }

    public void setBlockname2(String blockname2) {
        this.blockname2 = blockname2;
    }

    public String getSinaId() {
        return sinaId;
    }

    public void setSinaId(String sinaId) {
        this.sinaId = sinaId;
    }

    public String getCommunityname() {
        return communityname;
    }

    public void setCommunityname(String communityname) {
        this.communityname = communityname;
    }

    public String getCommunityname2() {
        return communityname2;
    }

    public void setCommunityname2(String communityname2) {
        this.communityname2 = communityname2;
    }

    public String getAddressname() {
        return addressname;
    }

    public void setAddressname(String addressname) {
        this.addressname = addressname;
    }

    public String getAddressname2() {
        return addressname2;
    }

    public void setAddressname2(String addressname2) {
        this.addressname2 = addressname2;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
