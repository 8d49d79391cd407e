package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * Stand-in for the RongCloud SDK's ImageMessage: a picture with its thumbnail, with an extra. The
 * stand-in uploads nothing: an http(s) picture Uri is the remote copy, any other the local one.
 */
@MessageTag(value = "RC:ImgMsg", flag = 3)
public class ImageMessage extends MessageContent {
    private Uri thumbUri;
    private Uri localUri;
    private Uri remoteUri;
    private String extra;

    private ImageMessage() {
    }

    public static ImageMessage obtain(Uri thumbUri, Uri localUri) {
        ImageMessage message = new ImageMessage();
        message.thumbUri = thumbUri;
        String scheme = localUri == null ? null : localUri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            message.remoteUri = localUri;
        } else {
            message.localUri = localUri;
        }
        return message;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public byte[] encode() {
        // Only the thumbnail's Uri is written, while the SDK's ImageMessage puts the thumbnail's
        // own bytes, as base64 text, under "content".
        JSONObject json = new JSONObject();
        try {
            json.putOpt("thumbUri", thumbUri == null ? null : thumbUri.toString());
            json.putOpt("imageUri", remoteUri == null ? null : remoteUri.toString());
            json.putOpt("localUri", localUri == null ? null : localUri.toString());
            json.putOpt("extra", extra);
            json.putOpt("user", getJSONUserInfo());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, thumbUri);
        ParcelUtils.writeToParcel(dest, localUri);
        ParcelUtils.writeToParcel(dest, remoteUri);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel in) {
            ImageMessage message = new ImageMessage();
            message.thumbUri = ParcelUtils.readFromParcel(in, Uri.class);
            message.localUri = ParcelUtils.readFromParcel(in, Uri.class);
            message.remoteUri = ParcelUtils.readFromParcel(in, Uri.class);
            message.extra = ParcelUtils.readFromParcel(in);
            message.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
            return message;
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
