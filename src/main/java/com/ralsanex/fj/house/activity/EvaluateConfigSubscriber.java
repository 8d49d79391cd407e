/*
 * Stores the evaluation config response on CommunityEvaluateActivity. When the config and its tag
 * list are both present, it fills the tag grid with an EvaluateTagAdapter over those tags. A null
 * config or null tag list leaves the grid's current adapter in place.
 */
package com.ralsanex.fj.house.activity;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.agent.bean.EvaluateConfigBean;

class EvaluateConfigSubscriber extends BaseSubscriber {

    final CommunityEvaluateActivity activity;

    EvaluateConfigSubscriber(CommunityEvaluateActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(Object t) {
        EvaluateConfigBean evaluateConfigBean = (EvaluateConfigBean) t;
        bindConfig(evaluateConfigBean);
    }

    public void bindConfig(EvaluateConfigBean evaluateConfigBean) {
        activity.config = evaluateConfigBean;
        if (activity.config != null && activity.config.getTag() != null)
            activity.gv_tag.setAdapter(activity.new EvaluateTagAdapter(activity, activity.config.getTag()));
    }

}
