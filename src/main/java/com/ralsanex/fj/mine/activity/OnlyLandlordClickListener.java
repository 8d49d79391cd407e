/*
 * Toggles the post detail screen between showing only replies tied to the topic's uid and showing
 * all replies. The right title text doubles as the current mode, and each switch reloads from page
 * one.
 */
package com.ralsanex.fj.mine.activity;

import android.view.View;

class OnlyLandlordClickListener implements View.OnClickListener {
	private final PostDetailActivity activity;

	OnlyLandlordClickListener(PostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.page = 1;
		if ("只看楼主".equals(activity.getTitleRight1Text().getText())) {
			activity.getTitleRight1Text().setText("查看所有");
			activity.lastId = activity.topic.getUid();
			activity.loadReplies();
		} else {
			activity.getTitleRight1Text().setText("只看楼主");
			activity.lastId = "";// 空字符串查看所有楼层
			activity.loadReplies();
		}
	}
}
