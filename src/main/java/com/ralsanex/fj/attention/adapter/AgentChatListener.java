/*
 * Opens an instant-messaging conversation with the followed agent when the bound view is clicked.
 * It passes the agent's IM id, real name, picture, company and mobile, plus a fixed Chinese
 * service line, to ImConversationManager.
 */
package com.ralsanex.fj.attention.adapter;

import android.view.View;

import com.ralsanex.fj.agent.bean.AgentDetailBean;
import com.ralsanex.fj.rongCloud.ImConversationManager;

class AgentChatListener implements View.OnClickListener {

	final AttentionAgentAdapter adapter;
	final AgentDetailBean.Focus focus;

	AgentChatListener(AttentionAgentAdapter adapter, AgentDetailBean.Focus focus) {
		this.adapter = adapter;
		this.focus = focus;
	}

	@Override
	public void onClick(View view) {
		ImConversationManager.startConversationWithInfo(this.adapter.context, focus.getImid(), focus.getRealname(), focus.getPicurl(), focus.getCompany(), focus.getMobile(), "为你全程解答：购房资格、选房看房、贷款缴税、政策等问题");
	}
}
