/*
 * Click handler that opens FindAgentActivity from the conversation list activity it was built
 * with, using a plain explicit intent with no extras.
 */
package com.ralsanex.fj.rongCloud.activity;

import android.content.Intent;
import android.view.View;

import com.ralsanex.fj.mapSearch.activity.FindAgentActivity;

class FindAgentClickListener implements View.OnClickListener {
    final ConversationListActivity activity;

    FindAgentClickListener(ConversationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, FindAgentActivity.class);
        activity.startActivity(intent);
    }
}
