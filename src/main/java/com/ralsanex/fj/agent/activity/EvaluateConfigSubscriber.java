/*
 * Receives the evaluation configuration for AgentEvaluateActivity, stores it on the activity and,
 * when tags are present, fills the tag grid with a TagAdapter.
 */
package com.ralsanex.fj.agent.activity;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.agent.bean.EvaluateConfigBean;

class EvaluateConfigSubscriber extends BaseSubscriber {
        final AgentEvaluateActivity activity;

        EvaluateConfigSubscriber(AgentEvaluateActivity activity,Context context) {
            super(context);
            this.activity=activity;
        }

        @Override
        public void onNext(Object object) {
            showConfig((EvaluateConfigBean)object);
        }

        public void showConfig(EvaluateConfigBean bean) {
            activity.config=bean;
            // A null config or null tag list leaves the grid without an adapter; the rating and
            // text can still be submitted.
            if(activity.config!=null&&activity.config.getTag()!=null){
                // TagAdapter is an inner class, so it is created through the activity instance.
                AgentEvaluateActivity.TagAdapter adapter=activity.new TagAdapter(activity,activity.config.getTag());
                activity.gridview.setAdapter(adapter);
            }
        }
    }
