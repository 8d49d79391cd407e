/*
 * On any scroll-state change of the reply list, it hides the soft keyboard and drops input focus
 * if the keyboard is up. The bottom panel is hidden every time.
 */
package com.ralsanex.fj.mine.activity;

import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.views.LoadMoreListView;

class ScrollFocusListener implements LoadMoreListView.OnScrollStateListener {
	private final PostDetailActivity activity;

	ScrollFocusListener(PostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(int scrollState) {
		if (activity.keyboardShown) { // 收起键盘
			AppUtils.hideSoftInput(activity.inputEdit);
			activity.inputEdit.clearFocus();
		}
		activity.hideBottomPanel();
	}
}
