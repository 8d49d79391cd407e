/*
 * Handles the response of a comment request for AgentCommentActivity. It hands the comment bean to
 * the activity, then sets load-more from this response alone. On completion or error it clears the
 * refresh and loading indicators on the activity's refresh layout.
 */
package com.ralsanex.fj.agent.activity;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.bean.AgentCommentBean;

class AgentCommentSubscriber extends BaseSubscriber {

        final AgentCommentActivity activity;

        AgentCommentSubscriber(AgentCommentActivity activity,Context context) {
            super(context);
            this.activity=activity;
        }

        @Override
        public void onNext(Object object) {
            showComments((AgentCommentBean) object);
        }

        @Override
        public void onCompleted() {
            activity.refresh.setRefreshing(false);
            activity.refresh.setLoading(false);
            super.onCompleted();
        }

        @Override
        public void onError(Throwable e) {
            // Both indicators are cleared on error as well, so the layout never stays stuck
            // showing progress.
            activity.refresh.setRefreshing(false);
            activity.refresh.setLoading(false);
            super.onError(e);
        }

        public void showComments(AgentCommentBean bean) {
            activity.showComments(bean);
            // Counts only the list in this response, not comments already on screen, so a page of
            // 20 against row_count 45 keeps load-more on.
            activity.refresh.setLoadMoreEnable(bean.getList()!=null&&bean.getList().size() < bean.getRow_count());
        }
    }
