/*
 * Reports share outcomes as toasts on the web view activity: success, failure with the throwable's
 * message, and cancellation.
 */
package com.ralsanex.fj.utils;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareListener implements UMShareListener {
    final MyWebViewActivity activity;

    ShareListener(MyWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // Success is toasted for every platform except SMS, email, Sina and QQ.
        if (platform != SHARE_MEDIA.SMS && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.SINA && platform != SHARE_MEDIA.QQ) {
            activity.showToast("分享成功");
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        activity.showToast("分享失败: " + t.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        activity.showToast("取消分享");
    }

}
