/*
 * Starts a phone call to the followed agent's mobile number through AppUtils when the bound view
 * is clicked, using the owning adapter's context.
 */
package com.ralsanex.fj.attention.adapter;

import android.view.View;

import com.ralsanex.fj.agent.bean.AgentDetailBean;
import com.ralsanex.fj.utils.AppUtils;

class AgentCallListener implements View.OnClickListener {

	final AttentionAgentAdapter adapter;
	final AgentDetailBean.Focus focus;

	/**
	 * Holds the adapter only for its context; the focus entry supplies the number at click time.
	 */
	AgentCallListener(AttentionAgentAdapter adapter, AgentDetailBean.Focus focus) {
		this.adapter = adapter;
		this.focus = focus;
	}

	@Override
	public void onClick(View view) {
		AppUtils.callPhone(this.adapter.context, focus.getMobile());
	}
}
