/*
 * Starts a community search on SearchCommunityActivity each time the text in its search box
 * changes. The text is read back from the activity's et_search rather than from the Editable, and
 * empty text sends no request.
 */
package com.ralsanex.fj.search.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final SearchCommunityActivity activity;

    SearchTextWatcher(SearchCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!TextUtils.isEmpty(activity.et_search.getText().toString())) {
            activity.searchCommunity(activity.et_search.getText().toString());
        }
    }

    /**
     * Only afterTextChanged acts; these two callbacks exist because TextWatcher requires them.
     */
    @Override
    public void beforeTextChanged(CharSequence text, int start, int count,
            int after) {

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {

    }
}
