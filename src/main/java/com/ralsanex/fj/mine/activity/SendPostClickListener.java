/*
 * Validates a new post: the title and body must both be non-empty. With images selected, it shows
 * a progress dialog and uploads them first; otherwise it sends the post directly.
 */
package com.ralsanex.fj.mine.activity;

import android.text.TextUtils;
import android.view.View;

class SendPostClickListener implements View.OnClickListener {

    final SendPostActivity activity;

    SendPostClickListener(SendPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.titleEdit.getText())) {
            activity.showToast("请输入标题");
        } else if (TextUtils.isEmpty(activity.contentEdit.getText())) {
            activity.showToast("请输入正文内容");
        } else if (activity.selectedPaths != null && activity.selectedPaths.size() > 0) {
            activity.showProgressDialog("正在提交,请稍后...", false);
            activity.uploadImages();
        } else {
            activity.sendPost();
        }
    }
}
