/*
 * Opens ConversationListActivity from FindAgentActivity; the activity attaches it to the chat icon
 * in its title bar, so tapping that icon shows the conversation list.
 */
package com.ralsanex.fj.mapSearch.activity;

import android.content.Intent;
import android.view.View;

import com.ralsanex.fj.rongCloud.activity.ConversationListActivity;

class ConversationClickListener implements View.OnClickListener {
    final FindAgentActivity activity;
    ConversationClickListener(FindAgentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ConversationListActivity.class);
        activity.startActivity(intent);
    }
}
