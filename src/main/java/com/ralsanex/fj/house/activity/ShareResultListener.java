/*
 * Reports share outcomes with toasts: a failure shows the error message, a cancel its own toast,
 * and a success a toast for every platform except SMS, email, SINA and QQ, which get none.
 */
package com.ralsanex.fj.house.activity;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {

    final CommunityDetailActivity activity;

    ShareResultListener(CommunityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {

        if (platform == SHARE_MEDIA.SMS || platform == SHARE_MEDIA.EMAIL
                || platform == SHARE_MEDIA.SINA || platform == SHARE_MEDIA.QQ) {

        } else {
            activity.showToast("分享成功");
        }

    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // A null message appears as "null" in the text.
        activity.showToast("分享失败: " + t.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        activity.showToast("取消分享");
    }
}
