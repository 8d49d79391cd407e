/*
 * Click handler that hands the hosting search activity's selectedList back to its caller as the
 * "list" extra with RESULT_OK, then closes the activity so the caller receives the picks in
 * onActivityResult.
 */
package com.ralsanex.fj.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class CommunityConfirmListener implements View.OnClickListener {
    final SearchCommunityActivity activity;

    CommunityConfirmListener(SearchCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent data = new Intent();
        data.putExtra("list", (Serializable) activity.selectedList);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
