/*
 * Confirms an unfollow of a community from the dialog that AttentionCommunityAdapter shows. It
 * sends the unsubscribe request with the community's sinaid, removes that row, refreshes the list,
 * and posts the remaining count on RxBus.
 */
package com.ralsanex.fj.attention.adapter;

import android.content.DialogInterface;

import cn.com.quademex.utils.rxbus.RxBus;

import com.ralsanex.fj.bean.CommunityBean;
import com.ralsanex.fj.utils.Event.AttentionCommunityChangeEvent;
import com.ralsanex.fj.utils.SubscriptionHelper;

class CommunityUnfollowListener implements DialogInterface.OnClickListener {

	final AttentionCommunityAdapter adapter;
	final int position;

	CommunityUnfollowListener(AttentionCommunityAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {

		// The bean is read before the removal because removal shifts the later entries down one
		// index.
		CommunityBean cb = adapter.communities.get(position);
		SubscriptionHelper.subscribe(adapter.context, null, cb.getSinaid(), "0", "1");
		adapter.communities.remove(position);
		adapter.notifyDataSetChanged();
		RxBus.getInstance().post(new AttentionCommunityChangeEvent(adapter.communities.size()));
	}

}
