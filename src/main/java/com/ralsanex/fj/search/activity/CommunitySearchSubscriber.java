/*
 * Receives community search results from the HTTP subscriber layer and renders them in
 * SearchCommunityActivity. A non-empty list shows the tips view, marks entries that are already
 * selected, and becomes the activity's current results. The list adapter is built on the first
 * delivery and refreshed on later ones.
 */
package com.ralsanex.fj.search.activity;

import android.content.Context;
import android.view.View;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.search.adapter.SearchCommunityAdapter;
import com.ralsanex.fj.search.bean.SearchResultBean;

import java.util.List;

class CommunitySearchSubscriber extends BaseSubscriber {
    final SearchCommunityActivity activity;

    CommunitySearchSubscriber(SearchCommunityActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }


    @Override
    public void onNext(Object o) {
        // The unchecked cast assumes this request emits a List of SearchResultBean.
        showResults((List<SearchResultBean>) o);
    }

    public void showResults(List<SearchResultBean> list) {

        // On a null or empty list only the tips view is hidden; searchResults keeps its previous
        // value.
        if(list != null && list.size() > 0){
            activity.tv_tips.setVisibility(View.VISIBLE);
            activity.markChecked(list);
            activity.searchResults = list;
        }else{
            activity.tv_tips.setVisibility(View.GONE);
        }

        // The adapter is created once, tied to the activity's selectedList and fromAttention flag;
        // later deliveries only swap its data.
        if (activity.adapter == null) {
            activity.adapter = new SearchCommunityAdapter(activity, list, activity.selectedList, activity.fromAttention);
            activity.listview.setAdapter(activity.adapter);
        } else {
            activity.adapter.refreshResults(list);
        }
    }
}
