/*
 * Checks that a score was given and joins the selected tag keys into tagIds with "-". It then
 * either starts the photo upload chain behind a progress dialog or, when there are no photos,
 * submits directly.
 */
package com.ralsanex.fj.house.activity;

import android.view.View;

class CommunityEvaluateSubmitListener implements View.OnClickListener {
    final CommunityEvaluateActivity activity;

    CommunityEvaluateSubmitListener(CommunityEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ("0".equals(activity.score)) {
            activity.showToast("请为小区打分!");
            return;
        }

        StringBuilder sb = new StringBuilder();
        for (String key : activity.tags) {
            sb.append("-").append(key);
        }
        // With no tags selected, tagIds keeps whatever value it already had. For example, tags x
        // and y give "x-y".
        if (sb.length() > 0) {
            sb.deleteCharAt(0);
            activity.tagIds = sb.toString();
        }
        if (activity.photos.size() > 0) {
            activity.showProgressDialog("正在提交,请稍后...", false);
            activity.uploadPhoto();
        } else {
            activity.submit();
        }
    }
}
