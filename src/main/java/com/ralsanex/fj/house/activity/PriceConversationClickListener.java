/*
 * Opens ConversationListActivity from CommunityPriceActivity on a tap, with no extras, in the same
 * way as the matching listener for the nearby-community screen.
 */
package com.ralsanex.fj.house.activity;

import android.content.Intent;
import android.view.View;

import com.ralsanex.fj.rongCloud.activity.ConversationListActivity;

class PriceConversationClickListener implements View.OnClickListener {
    final CommunityPriceActivity activity;

    PriceConversationClickListener(CommunityPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ConversationListActivity.class);
        activity.startActivity(intent);
    }
}
