/*
 * Receives the followed-communities result of a request and forwards it as a list to the
 * activity's showList. Progress handling comes from ProgressSubscriber, which is built with the
 * given Context.
 */
package com.ralsanex.fj.attention.activity;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.ProgressSubscriber;

import com.ralsanex.fj.bean.CommunityBean;

import java.util.List;

class AttentionCommunitySubscriber extends ProgressSubscriber {

    private final AttentionCommunityActivity activity;

    AttentionCommunitySubscriber(AttentionCommunityActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        // The cast is unchecked, so a list holding other element types only fails later, when an
        // element is read as CommunityBean.
        loadCommunities((List<CommunityBean>) o);
    }

    public void loadCommunities(List<CommunityBean> communities) {
        activity.showList(communities);
    }
}
