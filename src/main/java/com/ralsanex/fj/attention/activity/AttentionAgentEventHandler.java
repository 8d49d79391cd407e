/*
 * Reacts to events on the shared RxBus for the agent screen. An AttentionAgentChangeEvent whose
 * count is 0 shows the empty text on the activity's tv_no_data; any other event or count is
 * ignored.
 */
package com.ralsanex.fj.attention.activity;

import android.view.View;

import com.ralsanex.fj.utils.Event.AttentionAgentChangeEvent;

import rx.functions.Action1;

class AttentionAgentEventHandler implements Action1<Object> {
	final AttentionAgentActivity activity;
	AttentionAgentEventHandler(AttentionAgentActivity activity) {
		this.activity = activity;
	}
	@Override
	public void call(Object event) {
		if (event instanceof AttentionAgentChangeEvent) {
			if (((AttentionAgentChangeEvent) event).getNum() == 0) {
				activity.tv_no_data.setVisibility(View.VISIBLE);
				activity.tv_no_data.setText("暂无收藏的经纪人");
			}
		}
	}
}
