/*
 * Defines a custom RongCloud message content that travels in two forms. One is JSON bytes, through
 * encode and the byte[] constructor; the other is a Parcel, through writeToParcel and the Parcel
 * constructor. Both forms carry title, url, picUrl, targetId and the optional user info, and each
 * pair must use the same keys or the same order. The MessageTag value is the type name RongCloud
 * matches to pick this class.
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
 * The card put at the end of a chat with an agent, offering to send the community's picture or
 * its news page: title, the news url, the picture url and the agent (target) it is shown to.
 * Kept in the store but never counted as unread.
 */
@MessageTag(value = "app:ChooseSendInfoMessage", flag = 1)
public class ChooseSendInfoMessage extends MessageContent {

	private String title;
	private String url;
	private String picUrl;
	private String targetId;

	public ChooseSendInfoMessage(String title, String url, String picUrl, String targetId) {
		this.title = title;
		this.url = url;
		this.picUrl = picUrl;
		this.targetId = targetId;
	}

	/**
	 * Decodes the JSON produced by encode; an absent key leaves its field null.
	 */
	public ChooseSendInfoMessage(byte[] data) {
		String jsonStr = null;
		try {
			// UTF-8 matches the encoding used in encode.
			jsonStr = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
		}
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			// The has() checks keep a missing key at null instead of optString's empty-string
			// default.
			if (jsonObj.has("title"))
				title = jsonObj.optString("title");
			if (jsonObj.has("url"))
				url = jsonObj.optString("url");
			if (jsonObj.has("picUrl"))
				picUrl = jsonObj.optString("picUrl");
			if (jsonObj.has("targetId"))
				targetId = jsonObj.optString("targetId");
			// The user is nested JSON; it is read back as a string and parsed again.
			if (jsonObj.has("user"))
				setUserInfo(parseJsonToUserInfo(new JSONObject(jsonObj.optString("user"))));
		} catch (JSONException e) {
		}
	}

	@Override
	public byte[] encode() {
		JSONObject jsonObj = new JSONObject();
		try {
			// With Android's org.json, put with a null value removes the key, so null fields are
			// left out and decode back to null.
			jsonObj.put("title", title);
			jsonObj.put("url", url);
			jsonObj.put("picUrl", picUrl);
			jsonObj.put("targetId", targetId);
			// putOpt skips nulls, in line with the check before it.
			if (getJSONUserInfo() != null)
				jsonObj.putOpt("user", this.getJSONUserInfo());
		} catch (JSONException e) {
			Log.e("JSONException", e.getMessage());
		}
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
	 * Android finds this field by name to rebuild the message from a Parcel.
	 */
	public static final Parcelable.Creator<ChooseSendInfoMessage> CREATOR = new ChooseSendInfoMessageCreator();

	/**
	 * Read order must match writeToParcel.
	 */
	public ChooseSendInfoMessage(Parcel in) {
		// Moving setUrl above setTitle, for example, would put the title text into url.
		setTitle(ParcelUtils.readFromParcel(in));
		setUrl(ParcelUtils.readFromParcel(in));
		setPicUrl(ParcelUtils.readFromParcel(in));
		setTargetId(ParcelUtils.readFromParcel(in));
		// UserInfo is read with its class so ParcelUtils can rebuild it.
		setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtils.writeToParcel(dest, title);
		ParcelUtils.writeToParcel(dest, url);
		ParcelUtils.writeToParcel(dest, picUrl);
		ParcelUtils.writeToParcel(dest, targetId);
		// Written last, to match the constructor's final read.
		ParcelUtils.writeToParcel(dest, this.getUserInfo());
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}
}
