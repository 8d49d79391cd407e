/*
 * Opens the agent detail screen when a row in the followed-agents list is tapped. It reads the
 * tapped row's Focus entry from the activity's adapter by position, copies only its agent id into
 * a new AgentDetailBean, and starts AgentDetailActivity with that bean and an "ischecked" flag.
 */
package com.ralsanex.fj.attention.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralsanex.fj.agent.activity.AgentDetailActivity;
import com.ralsanex.fj.agent.bean.AgentDetailBean;

class AttentionAgentItemClickListener implements AdapterView.OnItemClickListener {
    private final AttentionAgentActivity activity;

    AttentionAgentItemClickListener(AttentionAgentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AgentDetailBean agentBean = new AgentDetailBean();
        // The adapter's getItem always returns null, so the row is read straight from its backing
        // list, and position must be within that list.
        AgentDetailBean.Focus focus = activity.adapter.getAgents().get(position);
        agentBean.setAgentid(focus.getAgentid());
        Intent intent = new Intent(activity.getApplicationContext(), AgentDetailActivity.class);
        intent.putExtra("agentBean", agentBean);
        // Sent as true for every row, matching the adapter, which draws each listed agent's follow
        // box as checked.
        intent.putExtra("ischecked", true);

        activity.startActivity(intent);
    }
}
