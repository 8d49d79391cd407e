/*
 * On any scroll-state change of the reply list, closes the soft keyboard and clears input focus,
 * but only while keyboardShown is true.
 */
package com.ralsanex.fj.mine.activity;

import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.views.LoadMoreListView;

class ReplyListScrollListener implements LoadMoreListView.OnScrollStateListener {

    final ReplyDetailActivity activity;

    ReplyListScrollListener(ReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(int scrollState) {
        if (activity.keyboardShown) {
            AppUtils.hideSoftInput(activity.inputEdit);
            activity.inputEdit.clearFocus();
        }
    }
}
