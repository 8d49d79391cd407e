/*
 * Opens CommunityEvaluateActivity, passing the comment screen's communityBean as the
 * "communityBean" extra so the evaluation screen works on the same community.
 */
package com.ralsanex.fj.house.activity;

import android.content.Intent;
import android.view.View;

class CommunityEvaluateClickListener implements View.OnClickListener {

    final CommunityCommentActivity activity;

    CommunityEvaluateClickListener(CommunityCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity,
                CommunityEvaluateActivity.class);
        intent.putExtra("communityBean",
                activity.communityBean);
        activity.startActivity(intent);

    }

}
