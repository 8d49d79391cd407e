package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Umeng social SDK's UMShareAPI: a profile request completes at once, on the
 * main thread, with a made-up profile of the platform's user: "screen_name",
 * "profile_image_url" (a small picture written to the cache directory) and "openid" (WeChat, QQ)
 * or "uid" (Sina). Other platforms report an error.
 */
public class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        this.context = context;
    }

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context.getApplicationContext());
        }
        return instance;
    }

    /** No platform app is ever started, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Unlike the SDK, which asks the platform's app to authorize and then returns the real user's
     * profile, this fills in fixed ids and names without asking the user or any app.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Map<String, String> profile = new HashMap<String, String>();
                if (platform == SHARE_MEDIA.WEIXIN) {
                    profile.put("openid", "weixin-openid-0001");
                    profile.put("screen_name", "微信用户");
                } else if (platform == SHARE_MEDIA.QQ) {
                    profile.put("openid", "qq-openid-0001");
                    profile.put("screen_name", "QQ用户");
                } else if (platform == SHARE_MEDIA.SINA) {
                    profile.put("uid", "1000000001");
                    profile.put("screen_name", "微博用户");
                } else {
                    listener.onError(platform, ACTION_GET_PROFILE, new UnsupportedOperationException("no login with " + platform));
                    return;
                }
                try {
                    profile.put("profile_image_url", avatar(platform));
                } catch (IOException e) {
                    listener.onError(platform, ACTION_GET_PROFILE, e);
                    return;
                }
                listener.onComplete(platform, ACTION_GET_PROFILE, profile);
            }
        });
    }

    /**
     * The SDK's profile_image_url points to the user's own picture. Here it is a file URL to a
     * plain generated picture, written once for each platform and reused while the cache file
     * exists.
     */
    private String avatar(SHARE_MEDIA platform) throws IOException {
        File file = new File(context.getCacheDir(), "umeng_avatar_" + platform.name().toLowerCase() + ".png");
        if (!file.exists()) {
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(0x5A, 0x9B, 0xD5));
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        }
        return "file://" + file.getAbsolutePath();
    }
}
