/*
 * Drives SearchMainActivity's switch between searchSv and the result list from the search box,
 * reaching directly into the activity's fields and its searchCommunities method.
 */
package com.ralsanex.fj.search.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class MainSearchTextWatcher implements TextWatcher {
    /**
     * afterTextChanged uses the activity's views, so they must be bound before any text change
     * arrives.
     */
    final SearchMainActivity activity;

    MainSearchTextWatcher(SearchMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Only afterTextChanged acts; the other two callbacks stay empty.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Any non-empty text hides searchSv, shows the result list and starts a search on every
        // edit. Clearing the text brings searchSv back and runs no search.
        if (!TextUtils.isEmpty(activity.search_editText.getText().toString())) {
            activity.searchSv.setVisibility(View.GONE);
            activity.searchResult.setVisibility(View.VISIBLE);
            activity.searchCommunities(activity.search_editText.getText().toString());
        } else {
            activity.searchSv.setVisibility(View.VISIBLE);
            activity.searchResult.setVisibility(View.GONE);
        }
    }
}
