/*
 * Reports a share's outcome with toasts: failure with the error message, cancel, and success.
 */
package com.ralsanex.fj.home.activity;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {

    final BuyHouseNewsDetailActivity activity;

    ShareResultListener(BuyHouseNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {

        // The success toast is skipped for SMS, email, Sina and QQ; every other platform's result
        // shows it.
        if (!SHARE_MEDIA.SMS.equals(platform) && !SHARE_MEDIA.EMAIL.equals(platform) && !SHARE_MEDIA.SINA.equals(platform) && !SHARE_MEDIA.QQ.equals(platform)) {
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
