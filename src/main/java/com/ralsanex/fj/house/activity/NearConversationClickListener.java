/*
 * Opens the conversation list from CommunityNearActivity when the bound view is tapped. It passes
 * no extras and keeps no state besides the activity reference.
 */
package com.ralsanex.fj.house.activity;

import android.content.Intent;
import android.view.View;

import com.ralsanex.fj.rongCloud.activity.ConversationListActivity;

class NearConversationClickListener implements View.OnClickListener {

    final CommunityNearActivity activity;

    NearConversationClickListener(CommunityNearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ConversationListActivity.class);
        activity.startActivity(intent);
    }
}
