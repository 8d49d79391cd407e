package com.ralsanex.fj.agent.activity;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.bean.AgentCommentBean;

/**
 * Paging handler that appends comments instead of replacing them.
 */
class AgentCommentPageSubscriber extends BaseSubscriber {

        final AgentCommentActivity activity;

        AgentCommentPageSubscriber(AgentCommentActivity activity,Context context) {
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

        public void showComments(AgentCommentBean bean) {
            if (bean.getList()!=null) {
                activity.appendComments(bean);
            }
            // Load-more stays on while fewer comments are held than row_count, counting all pages shown.
            activity.refresh.setLoadMoreEnable(bean.getList()!=null&&activity.adapter.getComments().size() < bean.getRow_count());
        }

        /**
         * On failure loading ends and the page counter goes back by one, so the next load-more asks
         * for the same page again.
         */
        @Override
        public void onError(Throwable e) {
            activity.refresh.setLoading(false);
            super.onError(e);
            activity.page--;
        }
    }
