/*
 * Opens CommunityDetailActivity for the tapped row of HouseListActivity, passing the matching
 * community from nearbyAdapter as the CommunityBean extra.
 */
package com.ralsanex.fj.house.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class HouseListItemClickListener implements AdapterView.OnItemClickListener {
    final HouseListActivity activity;

    HouseListItemClickListener(HouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(activity, CommunityDetailActivity.class);
        // Position is shifted down by one, so list position 1 maps to the first community in
        // nearbyAdapter.
        i.putExtra("CommunityBean", (Serializable) activity.nearbyAdapter.getCommunities().get(position - 1));
        activity.startActivity(i);
    }
}
