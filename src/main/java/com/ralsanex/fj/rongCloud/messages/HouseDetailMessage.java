/*
 * Carries a housing listing through RongCloud messaging as ten string fields plus an optional
 * sender UserInfo. encode writes every field, and the user when present, as a UTF-8 JSON object,
 * and the byte[] constructor reverses that, setting only the keys it finds. For Parcel transfer,
 * writeToParcel and the Parcel constructor move the same ten strings and then the UserInfo in one
 * fixed order. HouseDetailMessageCreator, exposed as CREATOR, calls that constructor. The
 * remaining members are plain getters and setters.
 */
package com.ralsanex.fj.rongCloud.messages;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tags the content with the type name "app:HouseDetailMessage"; changing the string changes which
 * type this class is matched to.
 */
@MessageTag(value = "app:HouseDetailMessage", flag = 3)
public class HouseDetailMessage extends MessageContent {

	/**
	 * Sets every field except extra, which stays null until setExtra or decoding assigns it.
	 */
	public HouseDetailMessage(String houseId, String houseType,
			String title, String houseName, String content, String price, String imageUrl,String houseUrl,String cityCode) {
		this.houseId = houseId;
		this.houseType = houseType;
		this.title = title;
		this.houseName = houseName;
		this.content = content;
		this.price = price;
		this.imageUrl = imageUrl;
		this.houseUrl=houseUrl;
		this.cityCode = cityCode;
	}

	/**
	 * Decodes the bytes that encode produces: UTF-8 text parsed as one JSON object.
	 */
	public HouseDetailMessage(byte[] data) {
		String jsonStr = null;

		try {
			jsonStr = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e1) {

		}

		// Malformed JSON stops parsing at the throw, and fields assigned before that point keep
		// their values.
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			// A key is copied only if present, so a missing key leaves its field null; for
			// example, {"houseId":"7"} sets houseId alone.
			if (jsonObj.has("houseId"))
				houseId = jsonObj.optString("houseId");
			if (jsonObj.has("houseType"))
				houseType = jsonObj.optString("houseType");
			if (jsonObj.has("title"))
				title = jsonObj.optString("title");
			if (jsonObj.has("houseName"))
				houseName = jsonObj.optString("houseName");
			if (jsonObj.has("content"))
				content = jsonObj.optString("content");
			if (jsonObj.has("price"))
				price = jsonObj.optString("price");
			if (jsonObj.has("imageUrl"))
				imageUrl = jsonObj.optString("imageUrl");
			if (jsonObj.has("houseUrl"))
				houseUrl=jsonObj.optString("houseUrl");
			if (jsonObj.has("cityCode"))
				cityCode = jsonObj.optString("cityCode");
			if (jsonObj.has("extra"))
				extra = jsonObj.optString("extra");
			// The user entry is read as a string and reparsed into its own JSONObject before
			// parseJsonToUserInfo turns it into the sender's UserInfo.
			if (jsonObj.has("user")) {
				setUserInfo(parseJsonToUserInfo(new JSONObject(jsonObj.optString("user"))));
			}
		} catch (JSONException e) {

		}
	}

	/**
	 * Writes all ten fields under the same keys the byte[] constructor reads, so renaming a key on
	 * only one side loses that field on decode.
	 */
	@Override
	public byte[] encode() {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("houseId", houseId);
			jsonObj.put("houseType", houseType);
			jsonObj.put("title", title);
			jsonObj.put("houseName", houseName);
			jsonObj.put("content", content);
			jsonObj.put("price", price);
			jsonObj.put("imageUrl", imageUrl);
			jsonObj.put("houseUrl", houseUrl);
			jsonObj.put("cityCode", cityCode);
			jsonObj.put("extra", extra);
			// The user object is added only when getJSONUserInfo returns one.
			if (getJSONUserInfo() != null)
				jsonObj.putOpt("user", this.getJSONUserInfo());
		} catch (JSONException e) {
			Log.e("JSONException", e.getMessage());
		}

		// Returns the JSON text as UTF-8 bytes; null comes back only if that encoding throws.
		try {
			return jsonObj.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android reads this public static field to rebuild the message from a Parcel.
	 */
	public static final Parcelable.Creator<HouseDetailMessage> CREATOR = new HouseDetailMessageCreator();

	/**
	 * Reads in exactly the order writeToParcel writes, the ten strings and then the UserInfo;
	 * reordering either side shifts every later value into the wrong field.
	 */
	public HouseDetailMessage(Parcel in) {
		setHouseId(ParcelUtils.readFromParcel(in));
		setHouseType(ParcelUtils.readFromParcel(in));
		setTitle(ParcelUtils.readFromParcel(in));
		setHouseName(ParcelUtils.readFromParcel(in));
		setContent(ParcelUtils.readFromParcel(in));
		setPrice(ParcelUtils.readFromParcel(in));
		setImageUrl(ParcelUtils.readFromParcel(in));
		setHouseUrl(ParcelUtils.readFromParcel(in));
		setCityCode(ParcelUtils.readFromParcel(in));
		setExtra(ParcelUtils.readFromParcel(in));
		setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
	}

	/**
	 * 将类的数据写入外部提供的Parcel中。
	 * 
	 * @param dest
	 *            对象被写入的Parcel。
	 * 
	 * @param flags
	 *            对象如何被写入的附加标志。可能是0或
	 *            PARCELABLE_WRITE_RETURN_VALUE。
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order must mirror the Parcel constructor.
		ParcelUtils.writeToParcel(dest, houseId);
		ParcelUtils.writeToParcel(dest, houseType);
		ParcelUtils.writeToParcel(dest, title);
		ParcelUtils.writeToParcel(dest, houseName);
		ParcelUtils.writeToParcel(dest, content);
		ParcelUtils.writeToParcel(dest, price);
		ParcelUtils.writeToParcel(dest, imageUrl);
		ParcelUtils.writeToParcel(dest, houseUrl);
		ParcelUtils.writeToParcel(dest, cityCode);
		ParcelUtils.writeToParcel(dest, extra);
		ParcelUtils.writeToParcel(dest, this.getUserInfo());
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getHouseName() {
		return houseName;
	}

	public void setHouseName(String houseName) {
		this.houseName = houseName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * Every string field starts null; only the constructors and setters assign them.
	 */
	private String houseId;
	private String houseType;
	private String title;
	private String houseName;
	private String content;
	private String price;
	private String imageUrl;
	private String houseUrl;
	private String cityCode;
	private String extra;

	public String getHouseId() {
		return houseId;
	}

	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}

	public String getHouseType() {
		return houseType;
	}

	public void setHouseType(String houseType) {
		this.houseType = houseType;
	}

	public String getHouseUrl() {
		return houseUrl;
	}

	public void setHouseUrl(String houseUrl) {
		this.houseUrl = houseUrl;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

}
