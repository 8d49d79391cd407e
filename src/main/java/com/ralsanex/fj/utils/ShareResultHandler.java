/*
 * Receives the ShareContentTask result, stores it on the activity and shares it when it is
 * non-null; onFailure does nothing.
 */
package com.ralsanex.fj.utils;

import com.ralsanex.fj.bean.ShareBean;

class ShareResultHandler implements ShareContentTask.ShareListener {
    final MyWebViewActivity activity;

    ShareResultHandler(MyWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ShareBean shareBean) {
        activity.shareInfo = shareBean;
        // The field is assigned even when shareBean is null, which replaces any earlier share
        // info.
        if (activity.shareInfo != null) {
            activity.shareContent(activity.shareInfo);
        }
    }

    @Override
    public void onFailure() {
    }
}
