/*
 * Opens the community detail screen for a tapped row, passing that row's community object from the
 * activity's adapter under the "CommunityBean" extra.
 */
package com.ralsanex.fj.attention.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralsanex.fj.house.activity.CommunityDetailActivity;

import java.io.Serializable;

class AttentionCommunityItemClickListener implements AdapterView.OnItemClickListener {
    private final AttentionCommunityActivity activity;

    AttentionCommunityItemClickListener(AttentionCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(activity, CommunityDetailActivity.class);
        // The cast picks the Serializable putExtra overload, and it throws ClassCastException at
        // runtime if the element class does not implement Serializable.
        intent.putExtra("CommunityBean", (Serializable) activity.adapter.getCommunities().get(position));
        activity.startActivity(intent);
    }
}
