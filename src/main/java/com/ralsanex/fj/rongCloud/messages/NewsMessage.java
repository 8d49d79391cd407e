/*
 * Carries a news card as message content along two paths: encode and the byte[] constructor turn
 * it into UTF-8 JSON and back, and writeToParcel with the Parcel constructor carry it between
 * Android components. Both paths hold the same nine text fields plus the sender's UserInfo. The
 * Parcel constructor fills fields through the setters, so a setter that did more than assign would
 * also run on every unparcel.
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
 * A news card in a chat: title, intro, picture, tag, the page url and the date (epoch
 * milliseconds as text, "0" or empty for none). Pushed news may carry "multi", a JSON array of
 * PushNewsEntity, which shows the card as a list.
 */
@MessageTag(value = "app:NewsMessage", flag = 3)
public class NewsMessage extends MessageContent {

	private String title;
	private String intro;
	private String picurl;
	private String tag;
	private String url;
	private String date;
	/**
	 * Kept as raw JSON text; nothing here parses it into entries.
	 */
	private String multi;
	private String cityCode;
	private String extra;

	/**
	 * multi, extra and user info are not set here.
	 */
	public NewsMessage(String title, String intro, String picurl, String tag, String url, String date, String cityCode) {
		this.title = title;
		this.intro = intro;
		this.picurl = picurl;
		this.tag = tag;
		this.url = url;
		this.date = date;
		this.cityCode = cityCode;
	}

	/**
	 * Decodes the JSON produced by encode; an absent key leaves its field null.
	 */
	public NewsMessage(byte[] data) {
		String jsonStr = null;
		try {
			jsonStr = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
		}
		// A JSONException ends decoding at once: fields read before it keep their values and later
		// ones stay null.
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			if (jsonObj.has("title"))
				title = jsonObj.optString("title");
			if (jsonObj.has("intro"))
				intro = jsonObj.optString("intro");
			if (jsonObj.has("picurl"))
				picurl = jsonObj.optString("picurl");
			if (jsonObj.has("tag"))
				tag = jsonObj.optString("tag");
			if (jsonObj.has("url"))
				url = jsonObj.optString("url");
			if (jsonObj.has("date"))
				date = jsonObj.optString("date");
			if (jsonObj.has("multi"))
				multi = jsonObj.optString("multi");
			if (jsonObj.has("cityCode"))
				cityCode = jsonObj.optString("cityCode");
			if (jsonObj.has("extra"))
				extra = jsonObj.optString("extra");
			if (jsonObj.has("user"))
				setUserInfo(parseJsonToUserInfo(new JSONObject(jsonObj.optString("user"))));
		} catch (JSONException e) {
		}
	}

	@Override
	public byte[] encode() {
		JSONObject jsonObj = new JSONObject();
		try {
			// put with a null value leaves the key out, so a null field is absent from the JSON
			// and the decoding constructor keeps it null.
			jsonObj.put("title", title);
			jsonObj.put("intro", intro);
			jsonObj.put("picurl", picurl);
			jsonObj.put("tag", tag);
			jsonObj.put("url", url);
			jsonObj.put("date", date);
			jsonObj.put("multi", multi);
			jsonObj.put("cityCode", cityCode);
			jsonObj.put("extra", extra);
			// Sender info is added only when getJSONUserInfo returns something.
			if (getJSONUserInfo() != null)
				jsonObj.putOpt("user", this.getJSONUserInfo());
		} catch (JSONException e) {
			Log.e("JSONException", e.getMessage());
		}
		try {
			// UTF-8 here must match the charset the decoding constructor reads with.
			return jsonObj.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written to the parcel, hence 0.
		return 0;
	}

	/**
	 * Android finds this field by its name to rebuild a NewsMessage from a Parcel, so it must stay
	 * public and static.
	 */
	public static final Parcelable.Creator<NewsMessage> CREATOR = new NewsMessageCreator();

	/**
	 * Read order must match writeToParcel.
	 */
	public NewsMessage(Parcel in) {
		setTitle(ParcelUtils.readFromParcel(in));
		setIntro(ParcelUtils.readFromParcel(in));
		setPicurl(ParcelUtils.readFromParcel(in));
		setTag(ParcelUtils.readFromParcel(in));
		setUrl(ParcelUtils.readFromParcel(in));
		setDate(ParcelUtils.readFromParcel(in));
		setMulti(ParcelUtils.readFromParcel(in));
		setCityCode(ParcelUtils.readFromParcel(in));
		setExtra(ParcelUtils.readFromParcel(in));
		setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A new field must be written here and read in the Parcel constructor at the same place in
		// the sequence, or every later field shifts.
		ParcelUtils.writeToParcel(dest, title);
		ParcelUtils.writeToParcel(dest, intro);
		ParcelUtils.writeToParcel(dest, picurl);
		ParcelUtils.writeToParcel(dest, tag);
		ParcelUtils.writeToParcel(dest, url);
		ParcelUtils.writeToParcel(dest, date);
		ParcelUtils.writeToParcel(dest, multi);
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

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getMulti() {
		return multi;
	}

	public void setMulti(String multi) {
		this.multi = multi;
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
