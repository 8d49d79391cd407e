/*
 * Opens the community detail screen for a community tapped in the agent detail screen, passing
 * that community's sinaid.
 */
package com.ralsanex.fj.agent.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralsanex.fj.house.activity.CommunityDetailActivity;

class CommunityClickListener implements AdapterView.OnItemClickListener {

    final AgentDetailActivity activity;

    /**
     * Keeps a reference to the detail activity so clicks can read its loaded agentDetail.
     */
    CommunityClickListener(AgentDetailActivity activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores taps made before the detail has loaded or when the agent has no communities. A
        // non-null agentDetail is expected to return a non-null community list.
        if (activity.agentDetail == null || activity.agentDetail.getCommunitys().size() == 0)
            return;
        Intent intent = new Intent(activity, CommunityDetailActivity.class);
        intent.putExtra("sinaid", activity.agentDetail.getCommunitys().get(position).getSinaid());
        activity.startActivity(intent);
    }
}
