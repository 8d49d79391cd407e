/*
 * Passes nearby-community results to CommunityNearActivity.showNearCommunities. It clears
 * canLoadMore when the request starts, and on completion it stops both refresh spinners and sets
 * canLoadMore back to true.
 */
package com.ralsanex.fj.house.activity;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.house.bean.NearCommunityBean;

class NearCommunitySubscriber extends BaseSubscriber {
	final CommunityNearActivity activity;

	NearCommunitySubscriber(CommunityNearActivity activity, Context context){
		super(context);
		this.activity = activity;
	}

	@Override
	public void onNext(Object t) {
		NearCommunityBean nearCommunityBean = (NearCommunityBean) t;
		this.handleNearCommunities(nearCommunityBean);
	}

	@Override
	public void onStart() {
		// Only onCompleted sets the flag back to true; onError passes straight to the base handler
		// without touching the flag or the spinners.
		if (activity.canLoadMore) {
			activity.canLoadMore = false;
		}
		super.onStart();
	}

	public void handleNearCommunities(NearCommunityBean nearCommunityBean) {
		activity.showNearCommunities(nearCommunityBean);
	}

	@Override
	public void onError(Throwable e) {
		super.onError(e);
	}

	@Override
	public void onCompleted() {
		activity.refresh.setRefreshing(false);
		activity.refresh.setLoading(false);
		activity.canLoadMore = true;
		super.onCompleted();
	}
}
