/*
 * Passes the comparison data returned by a request straight to the activity's bindData. The
 * emitted object must be a CompareInfoBean, and error and completion handling stay with
 * BaseSubscriber.
 */
package com.ralsanex.fj.house.activity;

import android.content.Context;

import com.ralsanex.fj.house.bean.CompareInfoBean;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

class CommunityCompareObserver extends BaseSubscriber {

    final CommunityCompareActivity activity;

    CommunityCompareObserver(CommunityCompareActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        showCompareInfo((CompareInfoBean)o);

    }

    public void showCompareInfo(CompareInfoBean bean){
        activity.bindData(bean);
    }


}
