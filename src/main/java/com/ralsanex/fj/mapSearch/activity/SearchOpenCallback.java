/*
 * Opens SearchMainActivity from FindAgentActivity's search box with request code 100; the activity
 * shows the result in the box and passes it to the map fragment.
 */
package com.ralsanex.fj.mapSearch.activity;

import android.content.Intent;

import com.ralsanex.fj.search.activity.SearchMainActivity;
import com.ralsanex.fj.views.ClearEditText;

class SearchOpenCallback implements ClearEditText.ClickListener {
    final FindAgentActivity activity;
    SearchOpenCallback(FindAgentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(activity, SearchMainActivity.class);
        activity.startActivityForResult(intent, 100);
    }
}
