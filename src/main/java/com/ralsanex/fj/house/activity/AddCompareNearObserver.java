/*
 * Receives the nearby-community result from an HTTP subscription and fills the activity's second
 * list with a SearchCommunityAdapter built from the bean's list. onNext casts each emitted object
 * to NearCommunityBean, so any other type throws ClassCastException.
 */
package com.ralsanex.fj.house.activity;

import android.content.Context;

import com.ralsanex.fj.house.bean.NearCommunityBean;
import com.ralsanex.fj.search.adapter.SearchCommunityAdapter;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

class AddCompareNearObserver extends BaseSubscriber {

    final AddCompareActivity activity;

    AddCompareNearObserver(AddCompareActivity activity,Context context) {
        super(context);
        this.activity = activity;

    }

    @Override
    public void onNext(Object o) {
        showNearCommunities((NearCommunityBean)o);
    }

    public void showNearCommunities(NearCommunityBean bean){
        activity.listview2.setAdapter(new SearchCommunityAdapter(activity, bean.getList()));
    }


}
