/*
 * Feeds a nearby-community response to CommunityNearActivity.showNearCommunities and manages
 * paging through the shared canLoadMore flag. On error it stops both spinners and turns paging
 * back on, just as completion does, so a failed request does not leave loading blocked.
 */
package com.ralsanex.fj.house.activity;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.house.bean.NearCommunityBean;

/**
 * Same flow as NearCommunitySubscriber, but built on BaseSubscriber: canLoadMore is false from
 * start until completion.
 */
class NearCommunityRequestSubscriber extends BaseSubscriber {
	final CommunityNearActivity activity;

	NearCommunityRequestSubscriber(CommunityNearActivity activity, Context context){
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
		// Both spinners are reset because this request may have been started by either a
		// pull-to-refresh or a load-more.
		activity.refresh.setRefreshing(false);
		activity.refresh.setLoading(false);
		activity.canLoadMore = true;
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
