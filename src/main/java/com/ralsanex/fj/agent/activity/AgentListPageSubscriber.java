/*
 * Handles refresh and load-more responses for AgentListActivity. It passes the list bean to the
 * activity and clears the refresh and loading indicators when the request ends. On error it also
 * steps the page counter back.
 */
package com.ralsanex.fj.agent.activity;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.agent.bean.AgentListBean;

class AgentListPageSubscriber extends BaseSubscriber {

        final AgentListActivity activity;

        AgentListPageSubscriber(AgentListActivity activity,Context context) {
            super(context);
            this.activity=activity;
        }

        @Override
        public void onNext(Object object) {
            showAgentList((AgentListBean) object);
        }

        @Override
        public void onCompleted() {
            // Both indicators are cleared because this subscriber serves pull-to-refresh and
            // load-more alike.
            activity.refresh.setRefreshing(false);
            activity.refresh.setLoading(false);
            super.onCompleted();
        }

        @Override
        public void onError(Throwable e) {
            activity.refresh.setRefreshing(false);
            activity.refresh.setLoading(false);
            // Stepping back only above page 1 makes the next load-more ask for the failed page
            // again. A failed refresh stays at 1.
            if (activity.page > 1) activity.page--;
            super.onError(e);
        }

        public void showAgentList(AgentListBean bean) {
            activity.showAgentList(bean);
        }
    }
