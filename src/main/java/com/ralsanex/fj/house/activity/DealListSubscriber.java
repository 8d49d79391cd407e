/*
 * Binds a deal-list response to DealListActivity by storing the bean on the activity. It shows the
 * empty view when the bean is null or when both show_data and more_data are empty. Otherwise it
 * builds a new adapter over show_data and shows the footer only when more_data has entries,
 * removing the footer otherwise.
 */
package com.ralsanex.fj.house.activity;

import android.content.Context;
import android.view.View;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.house.bean.CommunityDealBean;

class DealListSubscriber extends BaseSubscriber {
	final DealListActivity activity;

	DealListSubscriber(DealListActivity activity, Context context){
		super(context);
		this.activity = activity;
	}

	@Override
	public void onNext(Object t) {
		CommunityDealBean dealBean = (CommunityDealBean) t;
		showDeals(dealBean);
	}

	public void showDeals(CommunityDealBean dealBean) {
		activity.dealBean = dealBean;
		// Data counts as present if either list has entries. For example, an empty show_data with
		// a non-empty more_data still builds an adapter over the empty show_data and shows the
		// footer.
		if (activity.dealBean == null || (activity.isListEmpty(activity.dealBean.getShow_data()) && activity.isListEmpty(activity.dealBean.getMore_data()))) {
			activity.emptyView.setVisibility(View.VISIBLE);
			return;
		}
		activity.houseList = activity.dealBean.getShow_data();
		activity.adapter = activity.new MyAdapter(activity);
		activity.listView.setAdapter(activity.adapter);

		if (activity.dealBean.getMore_data() != null && activity.dealBean.getMore_data().size() > 0) {
			activity.footerView.setVisibility(View.VISIBLE);
		} else {
			activity.listView.removeFooterView(activity.footerView);
		}
	}
}
