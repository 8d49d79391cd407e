/*
 * Opens ConversationListActivity on click, with no extras, started from the HouseMarketActivity
 * that owns this listener; no result is expected back.
 */
package com.ralsanex.fj.house.activity;

import android.content.Intent;
import android.view.View;

import com.ralsanex.fj.rongCloud.activity.ConversationListActivity;

class ConversationOpenClickListener implements View.OnClickListener {
    final HouseMarketActivity activity;

    ConversationOpenClickListener(HouseMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ConversationListActivity.class);
        activity.startActivity(intent);
    }
}
