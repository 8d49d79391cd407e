/*
 * Receives agent detail data for AgentDetailActivity and binds it to the screen. The activity's
 * agentDetail field is written here before bindViews runs, so binding and later click handlers
 * read the loaded bean.
 */
package com.ralsanex.fj.agent.activity;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.agent.bean.AgentDetailBean;

class AgentDetailSubscriber extends BaseSubscriber {

        final AgentDetailActivity activity;

        AgentDetailSubscriber(AgentDetailActivity activity,Context context) {
            super(context);
            this.activity=activity;
        }

        @Override
        public void onNext(Object object) {
            showDetail((AgentDetailBean) object);
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        public void showDetail(AgentDetailBean bean) {
            // Stored first because bindViews and CommunityClickListener read agentDetail from the
            // activity rather than taking the bean as an argument.
            activity.agentDetail = bean;
            activity.bindViews();
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }
    }
