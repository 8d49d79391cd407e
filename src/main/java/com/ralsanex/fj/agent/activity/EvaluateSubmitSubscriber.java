/*
 * Finishes AgentEvaluateActivity after a successful evaluation submit. It shows a toast, sets
 * RESULT_OK and closes the screen.
 */
package com.ralsanex.fj.agent.activity;

import android.app.Activity;
import android.content.Context;

import cn.com.quademex.base.BaseBean;
import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import java.util.List;

class EvaluateSubmitSubscriber extends BaseSubscriber {

        final AgentEvaluateActivity activity;

        EvaluateSubmitSubscriber(AgentEvaluateActivity activity,Context context) {
            super(context);
            this.activity=activity;
        }

        @Override
        public void onNext(Object object) {
            onSubmitted((List<BaseBean>) object);
        }

        /**
         * The response content is ignored; reaching onNext is enough. RESULT_OK tells the caller
         * the evaluation went through.
         */
        public void onSubmitted(List<BaseBean> bean){
            activity.showToast("提交成功!");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
