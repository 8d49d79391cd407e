/*
 * Unfollows an agent when the bound view is clicked. It sends the unsubscribe request, drops the
 * row from the adapter's list, refreshes the list, and then broadcasts the new agent count on
 * RxBus.
 */
package com.ralsanex.fj.attention.adapter;

import android.view.View;

import cn.com.quademex.utils.rxbus.RxBus;

import com.ralsanex.fj.agent.bean.AgentDetailBean;
import com.ralsanex.fj.utils.Event.AttentionAgentChangeEvent;
import com.ralsanex.fj.utils.SubscriptionHelper;

class AgentUnfollowListener implements View.OnClickListener {

	final AttentionAgentAdapter adapter;
	final AgentDetailBean.Focus focus;
	final int position;

	AgentUnfollowListener(AttentionAgentAdapter adapter, AgentDetailBean.Focus focus, int position) {
		this.adapter = adapter;
		this.focus = focus;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// The agent id is sent with the flag arguments "0" and "2"; the community path sends "1"
		// in place of "2".
		SubscriptionHelper.subscribe(adapter.context, null, focus.getAgentid(), "0", "2");
		// Removal uses the position captured when this listener was built, so the list must still
		// hold the same row at that index.
		adapter.agents.remove(position);
		adapter.notifyDataSetChanged();
		// This runs after the removal, so the posted count already excludes this agent; for
		// example, 3 agents become 2.
		RxBus.getInstance().post(new AttentionAgentChangeEvent(adapter.agents.size()));
	}
}
