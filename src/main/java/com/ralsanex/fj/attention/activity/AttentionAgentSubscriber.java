/*
 * Receives the reply to the followed-agents request and passes it straight to the owning
 * activity's showList. The payload is cast to a List, so a non-list reply raises
 * ClassCastException, and a null reply shows the empty message.
 */
package com.ralsanex.fj.attention.activity;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.agent.bean.AgentDetailBean;

import java.util.List;

class AttentionAgentSubscriber extends
		BaseSubscriber {
	final AttentionAgentActivity activity;

	AttentionAgentSubscriber(AttentionAgentActivity activity, Context mContext) {
		super(mContext);
		this.activity = activity;
	}

	@Override
	public void onNext(Object data) {
		showList((List<AgentDetailBean.Focus>) data);
	}

	public void showList(List<AgentDetailBean.Focus> agents) {
		activity.showList(agents);
	}

}
