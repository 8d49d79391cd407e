/*
 * Holds one search hit, covering a district, a block, a community and an address, and stores it
 * with ORMLite in the "searchResult" table. Most fields come in pairs: the plain field and a "2"
 * variant. Every field except isChecked is a column, so a row read back from the table has
 * isChecked false. Being Serializable, the object can travel in Intent extras or bundles.
 */
package com.ralsanex.fj.search.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Description: 搜索记录
 *  
 */
@DatabaseTable(tableName = "searchResult")
public class SearchResultBean implements Serializable {
	public SearchResultBean(){
	}
	/**
	 * The database generates this key on insert; before that it is 0.
	 */
	@DatabaseField(generatedId = true)
	private int ID; //id
	@DatabaseField
	private String districtid;  //城市id
	@DatabaseField
	private String districtmark; //城市标记
	@DatabaseField
	private String districtname; //城市名称
	@DatabaseField
	private String districtname2; //城市拼音
	@DatabaseField
	private String blockid; //区域id
	@DatabaseField
	private String msg; //新闻数
	@DatabaseField
	private String blockname; //区域名称
	@DatabaseField
	private String blockname2; //区域拼音
	@DatabaseField
	private String sina_id; //新浪楼盘id
	@DatabaseField
	private String communityname; //楼盘名称
	@DatabaseField
	private String communityname2; //楼盘拼音
	@DatabaseField
	private String addressname; //地址
	@DatabaseField
	private String addressname2; //地址拼音
	/**
	 * A free-form string column; nothing here limits which values it takes.
	 */
	@DatabaseField
	private String type; //搜索类型

	/**
	 * A separate column from districtmark; the two are read and written independently.
	 */
	@DatabaseField
	private String mark;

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

	public String getDistrictmark() {
		return districtmark;
	}

	public void setDistrictmark(String districtmark) {
		this.districtmark = districtmark;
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

	public String getSina_id() {
		return sina_id;
	}

	public void setSina_id(String sina_id) {
		this.sina_id = sina_id;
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

	public int getID() {
		return ID;
	}

	public void setID(int ID) {
		this.ID = ID;
	}


	/**
	 * These two columns are declared after the accessors above but are mapped the same way;
	 * ORMLite uses the field name as the column name, so renaming either field changes the table
	 * schema.
	 */
	@DatabaseField
	private String cityCode;
	@DatabaseField
	private String from;
	private boolean isChecked;//仅供搜索列表是否删除使用

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public boolean isChecked() {
		return isChecked;
	}

	/**
	 * Changes only the in-memory flag. Saving the bean does not store it.
	 */
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

}
