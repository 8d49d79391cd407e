/*
 * Persists one past search as an ORMLite row in the "searchRecord" table, with the column fields
 * filled through the setters below. compareTo orders records by searchTime, newest first, so
 * sorting a list of records puts the latest search at the front. The nested RecordType enum gives
 * each kind of record an integer code.
 */
package com.ralsanex.fj.search.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Description: 搜索记录
 *
 */
@DatabaseTable(tableName = "searchRecord")
public class SearchRecordBean implements Serializable, Comparable<SearchRecordBean> {
	public SearchRecordBean() {
	}

	/**
	 * The database assigns this key on insert, so it stays 0 on a record that has not been saved
	 * yet.
	 */
	@DatabaseField(generatedId = true)
	private int ID;
	@DatabaseField
	private int recordType;
	@DatabaseField
	private boolean isBlock;
	@DatabaseField
	private String recordName;
	@DatabaseField
	private boolean isInvalid;
	/**
	 * Stored as text, not parsed, so any string round-trips unchanged.
	 */
	@DatabaseField
	private String sina_id;
	@DatabaseField
	private String block_id;
	@DatabaseField
	private String blockName;
	@DatabaseField
	private String districtName;//城区名称
	@DatabaseField
	private String cityCode;//城区code
	/**
	 * Drives the ordering in compareTo; there is only a setter, so code that reads the time goes
	 * through the database or through compareTo.
	 */
	@DatabaseField
	private long searchTime;


	/**
	 * Reverses the natural order of searchTime. For example, a record with time 200 compared with
	 * one at 100 returns -1, so the 200 record sorts first. Equal times return 0, and a stable
	 * sort such as Collections.sort then keeps their existing order.
	 */
	@Override
	public int compareTo(SearchRecordBean another) {
		if (searchTime > another.searchTime) {
			return -1;
		} else if (searchTime < another.searchTime) {
			return 1;

		} else {
			return 0;
		}
	}

	public void setSearchTime(long searchTime) {
		this.searchTime = searchTime;
	}

	/**
	 * Each constant carries its integer code in the public recordCode field, which the constructor
	 * sets.
	 */
	public enum RecordType{
		ESF(1), RENT(2), REGION_PRICE(3),UN_KNOW(404);
		public int recordCode;
		RecordType(int recordCode){
			this.recordCode = recordCode;
		}
	}


	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public int getRecordType() {
		return recordType;
	}

	public void setRecordType(int recordType) {
		this.recordType = recordType;
	}

	public boolean isBlock() {
		return isBlock;
	}

	public void setBlock(boolean isBlock) {
		this.isBlock = isBlock;
	}

	public String getRecordName() {
		return recordName;
	}

	public void setRecordName(String recordName) {
		this.recordName = recordName;
	}

	public boolean isInvalid() {
		return isInvalid;
	}

	public void setInvalid(boolean isInvalid) {
		this.isInvalid = isInvalid;
	}

	public String getSina_id() {
		return sina_id;
	}

	public void setSina_id(String sina_id) {
		this.sina_id = sina_id;
	}

	public String getBlock_id() {
		return block_id;
	}

	public void setBlock_id(String block_id) {
		this.block_id = block_id;
	}


	public String getBlockName() {
		return blockName;
	}

	public void setBlockName(String blockName) {
		this.blockName = blockName;
	}

	public String getDistrictName() {
		return districtName;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

}
