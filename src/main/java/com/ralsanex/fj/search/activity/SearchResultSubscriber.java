/*
 * Receives search results from the HTTP subscription and shows them in the activity's result list,
 * creating the list adapter on the first delivery and reusing it afterwards.
 */
package com.ralsanex.fj.search.activity;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.search.adapter.SearchResultListAdapter;
import com.ralsanex.fj.search.bean.SearchResultBean;

import java.util.List;

class SearchResultSubscriber extends BaseSubscriber {
    final SearchMainActivity activity;

    SearchResultSubscriber(SearchMainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(Object result) {
        updateSearchResults((List<SearchResultBean>) result);
    }

    public void updateSearchResults(List<SearchResultBean> results) {
        // The activity keeps the latest list so its other code can read the rows by position.
        activity.searchResults = results;
        // The adapter is created once and stored on the activity, so later deliveries only swap
        // the list and redraw.
        if (activity.adapter == null) {
            activity.adapter = new SearchResultListAdapter(activity.context, results);
            activity.searchResult.setAdapter(activity.adapter);
        } else {
            activity.adapter.updateResults(results);
        }
    }
}
