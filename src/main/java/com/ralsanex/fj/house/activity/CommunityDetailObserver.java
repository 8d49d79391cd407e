/*
 * Stores the fetched community on the detail activity, then checks the first tab, shows fragment
 * 0, refreshes the collection state and attaches click listeners.
 */
package com.ralsanex.fj.house.activity;

import android.content.Context;

import com.ralsanex.fj.bean.CommunityBean;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

class CommunityDetailObserver extends BaseSubscriber {

    final CommunityDetailActivity activity;

    CommunityDetailObserver(CommunityDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        showCommunityDetail((CommunityBean)o);
    }


    public void showCommunityDetail(CommunityBean bean){
        activity.communityBean = bean;
        activity.zixunVisible = true;
        activity.rb_detail.setChecked(true);
        activity.showFragment(0);
        activity.updateCollectionState(activity.communityBean);
        // Listeners are attached only after communityBean is set, so handlers that read it find
        // the loaded data.
        activity.setClickListeners();
    }


}
