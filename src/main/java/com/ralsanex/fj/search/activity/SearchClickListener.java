/*
 * Starts a keyword search whenever the attached view is clicked, by calling the activity's
 * submitKeyword.
 */
package com.ralsanex.fj.search.activity;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final SearchMainActivity activity;

    SearchClickListener(SearchMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitKeyword();
    }
}
