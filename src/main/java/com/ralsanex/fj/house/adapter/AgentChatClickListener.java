/*
 * Starts an instant-messaging conversation with the agent bound to a row, passing the agent's IM
 * id, name, picture url, company and phone, and using the owning adapter's context.
 */
package com.ralsanex.fj.house.adapter;

import android.view.View;

import com.ralsanex.fj.house.bean.AgentInfoBean;
import com.ralsanex.fj.rongCloud.ImConversationManager;

class AgentChatClickListener implements View.OnClickListener {
	final AgentAdapter owner;
	final AgentInfoBean agent;
	AgentChatClickListener(AgentAdapter owner, AgentInfoBean bean) {
		this.owner = owner;
		this.agent = bean;
	}
	@Override
	public void onClick(View v) {
		ImConversationManager
				.startConversationWithUser(owner.context, agent.getIm_id(), agent.getUsername(), agent.getPicurl(), agent.getCompanyname(), agent.getPhone());
	}
}
