/*
 * Loads the first page of comments: onNext hands the CommentBean to showComments. Completion and
 * error both stop the refresh and loading indicators, so the pull-to-refresh view is not left
 * spinning either way.
 */
package com.ralsanex.fj.house.activity;

import android.content.Context;

import com.ralsanex.fj.house.bean.CommentBean;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

class CommunityEvaluationObserver extends BaseSubscriber {

    final CommunityCommentActivity activity;

    CommunityEvaluationObserver(CommunityCommentActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        showEvaluations((CommentBean)o);
    }



    @Override
    public void onCompleted() {
        activity.refresh.setRefreshing(false);
        activity.refresh.setLoading(false);

        super.onCompleted();
    }

    public void showEvaluations(CommentBean bean) {
        activity.showComments(bean);
        // Load-more stays on only while this page holds fewer items than row_count, e.g. 10 of 25
        // enables it; a null list disables it.
        activity.refresh.setLoadMoreEnable(bean.getList() != null && bean.getList().size() < bean.getRow_count());
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.refresh.setRefreshing(false);
        activity.refresh.setLoading(false);
    }
}
