/*
 * Opens the community search screen. It hands over the activity's current communities list and
 * tags the launch with the simple name of AttentionCommunityActivity under "from".
 */
package com.ralsanex.fj.attention.activity;

import android.content.Intent;
import android.view.View;

import com.ralsanex.fj.search.activity.SearchCommunityActivity;

import java.io.Serializable;

/**
 * 搜小区监听
 *
 */
class AttentionCommunitySearchClickListener implements View.OnClickListener {

    private final AttentionCommunityActivity activity;

    AttentionCommunitySearchClickListener(AttentionCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SearchCommunityActivity.class);
        // The cast selects the Serializable overload, so the list object must be serializable at
        // runtime or the cast throws.
        intent.putExtra("list", (Serializable) activity.communities);
        intent.putExtra("from", AttentionCommunityActivity.class.getSimpleName());
        activity.startActivity(intent);
    }
}
