/*
 * Receives the outcome of a social-platform login for AuthLoginActivity. On completion it stores
 * the returned user data and loads the profile image; AvatarLoadListener then continues the login.
 * Errors and cancellation only show a toast.
 */
package com.ralsanex.fj.mine.activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import cn.com.quademex.utils.LogUtils;
import cn.com.quademex.utils.ImageLoaderHelper;

class SocialAuthListener implements UMAuthListener {

    final AuthLoginActivity activity;

    SocialAuthListener(AuthLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // A null data map ends the flow here with no message to the user.
        if (data != null) {
            activity.userInfo = data;
            ImageLoaderHelper.getInstance(activity).loadImage(data.get("profile_image_url").toString(), new AvatarLoadListener(this));
            LogUtils.error(data.keySet().toString());
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        // The exception message is appended only when LogUtils.debugEnabled is true.
        activity.showToast("登录失败" + (LogUtils.debugEnabled ? t.getMessage() : ""));
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        activity.showToast("已取消");
    }
}
