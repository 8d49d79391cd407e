/*
 * On click, opens SearchCommunityActivity for a result, passing the activity's current
 * compareBeans list as the list extra.
 */
package com.ralsanex.fj.house.activity;

import android.content.Intent;
import android.view.View;

import com.ralsanex.fj.search.activity.SearchCommunityActivity;

import java.io.Serializable;

class AddCompareSearchClickListener implements View.OnClickListener {
    final AddCompareActivity activity;

    AddCompareSearchClickListener(AddCompareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SearchCommunityActivity.class);
        // The cast needs the list's runtime type to be Serializable, or a ClassCastException is
        // thrown here.
        intent.putExtra("list", (Serializable) activity.compareBeans);
        // Request code 100 tags the result that comes back.
        activity.startActivityForResult(intent, 100);
    }
}
