/*
 * Records an analytics event for the tap, then opens CommunityDetailActivity with the tapped
 * community from communityAdapter as the CommunityBean extra.
 */
package com.ralsanex.fj.house.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

class HouseListItemTrackListener implements AdapterView.OnItemClickListener {
    final HouseListActivity activity;

    HouseListItemTrackListener(HouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MobclickAgent.onEvent(activity, "xqlist_detail_tap");
        Intent i = new Intent(activity, CommunityDetailActivity.class);
        // Unlike the nearby list, position is used directly as the adapter index, so position 0
        // maps to the first community.
        i.putExtra("CommunityBean", (Serializable) activity.communityAdapter.getCommunities().get(position));
        activity.startActivity(i);
    }
}
