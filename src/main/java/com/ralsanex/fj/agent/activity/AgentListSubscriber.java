/*
 * Handles the first agent-list request made when AgentListActivity is created. It passes the bean
 * to showAgentList and clears the refresh and loading indicators on completion.
 */
package com.ralsanex.fj.agent.activity;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.agent.bean.AgentListBean;

class AgentListSubscriber extends BaseSubscriber {

        final AgentListActivity activity;

        AgentListSubscriber(AgentListActivity activity,Context context) {
            super(context);
            this.activity=activity;
        }

        @Override
        public void onNext(Object object) {
            showAgentList((AgentListBean) object);
        }

        @Override
        public void onCompleted() {
            // Stops both indicators once the stream completes, after onNext has filled the list.
            activity.refresh.setRefreshing(false);
            activity.refresh.setLoading(false);
            super.onCompleted();
        }

        /**
         * Delegates to the activity so the page-1 clearing and load-more rules apply here too.
         */
        public void showAgentList(AgentListBean bean) {
            activity.showAgentList(bean);
        }
    }
