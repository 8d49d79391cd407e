/*
 * Appends a further page of comments to the list and updates whether more can be loaded.
 * Completion and error both stop the refresh indicators, and an error also steps the activity's
 * page counter back by one.
 */
package com.ralsanex.fj.house.activity;

import android.content.Context;

import com.ralsanex.fj.house.bean.CommentBean;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

class CommunityEvaluationPageObserver extends BaseSubscriber {

    final CommunityCommentActivity activity;

    CommunityEvaluationPageObserver(CommunityCommentActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        appendEvaluations((CommentBean)o);
    }

    @Override
    public void onCompleted() {
        activity.refresh.setRefreshing(false);
        activity.refresh.setLoading(false);

        super.onCompleted();
    }

    public void appendEvaluations(CommentBean bean) {

        activity.appendComments(bean);
        // More loading is allowed only while the whole list shown, all pages so far, is shorter
        // than row_count.
        activity.refresh.setLoadMoreEnable(bean.getList() != null && activity.adapter.getItems().size() < bean.getRow_count());

    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.refresh.setRefreshing(false);
        activity.refresh.setLoading(false);

        // E.g. page 3 becomes 2 after a failed request.
        activity.page--;
    }
}
