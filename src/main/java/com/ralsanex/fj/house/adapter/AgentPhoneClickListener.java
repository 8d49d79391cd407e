/*
 * Click listener, one per agent, that builds an ACTION_DIAL intent from a tel: URI and starts it
 * through the adapter's context.
 */
package com.ralsanex.fj.house.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralsanex.fj.house.bean.AgentInfoBean;

/**
 * Opens the dialer with the agent's phone number filled in.
 */
class AgentPhoneClickListener implements View.OnClickListener {
	final AgentAdapter owner;
	final AgentInfoBean agent;
	AgentPhoneClickListener(AgentAdapter owner, AgentInfoBean bean) {
		this.owner = owner;
		this.agent = bean;
	}
	@Override
	public void onClick(View v) {
		// ACTION_DIAL only opens the dialer with the number; the user still places the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + agent.getPhone()));
		owner.context.startActivity(intent);
	}
}
