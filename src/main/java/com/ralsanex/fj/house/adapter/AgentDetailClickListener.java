/*
 * Opens the agent detail screen for the agent bound to a row, starting it from the owning
 * adapter's context.
 */
package com.ralsanex.fj.house.adapter;

import android.content.Intent;
import android.view.View;

import com.ralsanex.fj.agent.activity.AgentDetailActivity;
import com.ralsanex.fj.agent.bean.AgentDetailBean;
import com.ralsanex.fj.house.bean.AgentInfoBean;

class AgentDetailClickListener implements View.OnClickListener {
	final AgentAdapter owner;
	final AgentInfoBean agent;
	AgentDetailClickListener(AgentAdapter owner, AgentInfoBean bean) {
		this.owner = owner;
		this.agent = bean;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context, AgentDetailActivity.class);
		// Only the agent id is copied into a new AgentDetailBean, which travels under the
		// "agentBean" extra; the row's other agent fields are not passed.
		AgentDetailBean bean = new AgentDetailBean();
		bean.setAgentid(agent.getAgentid());
		intent.putExtra("agentBean", bean);
		owner.context.startActivity(intent);
	}
}
