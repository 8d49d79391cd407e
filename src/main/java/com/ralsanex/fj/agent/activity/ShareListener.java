/*
 * Reports the result of a share from the agent detail screen as toasts for success, failure and
 * cancel.
 */
package com.ralsanex.fj.agent.activity;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareListener implements UMShareListener {
    final AgentDetailActivity activity;

    ShareListener(AgentDetailActivity activity){
        this.activity=activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // No success toast for SMS, email, Sina or QQ results; every other platform gets one.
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
