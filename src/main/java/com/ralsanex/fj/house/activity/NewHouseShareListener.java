/*
 * Reports share outcomes as toasts on NewHouseDetailActivity: errors show the throwable's message,
 * cancels show a cancel notice.
 */
package com.ralsanex.fj.house.activity;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class NewHouseShareListener implements UMShareListener {
    final NewHouseDetailActivity activity;

    NewHouseShareListener(NewHouseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // A success toast appears only for platforms outside SMS, EMAIL, SINA and QQ; those four
        // finish silently.
        if (share_media == SHARE_MEDIA.SMS) {
        } else if (share_media == SHARE_MEDIA.EMAIL) {
        } else if (share_media == SHARE_MEDIA.SINA) {
        } else if (share_media == SHARE_MEDIA.QQ) {
        } else {
            activity.showToast("分享成功");
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // A null message is printed as null by the string concatenation.
        activity.showToast("分享失败: " + throwable.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        activity.showToast("取消分享");
    }
}
