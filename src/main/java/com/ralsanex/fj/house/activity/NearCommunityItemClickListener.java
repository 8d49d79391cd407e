/*
 * Opens CommunityDetailActivity for the tapped nearby community, passing the adapter's item at
 * that position as the Serializable "CommunityBean" extra. The position indexes the adapter's list
 * directly, so the list view must have no header rows.
 */
package com.ralsanex.fj.house.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class NearCommunityItemClickListener implements AdapterView.OnItemClickListener {
	final CommunityNearActivity activity;

	NearCommunityItemClickListener(CommunityNearActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity,CommunityDetailActivity.class);
		intent.putExtra("CommunityBean", (Serializable) activity.adapter.getCommunities().get(position));
		activity.startActivity(intent);
	}
}
