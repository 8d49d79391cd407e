/*
 * Validates and prepares an agent evaluation when submit is tapped, then calls submitEvaluation.
 */
package com.ralsanex.fj.agent.activity;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final AgentEvaluateActivity activity;

    SubmitClickListener(AgentEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Blocks submission when the score is "0", which RatingChangeListener sets for an empty
        // rating.
        if ("0".equals(activity.score)) {
            activity.showToast("请为经纪人打分!");
            return;
        }
        // Builds ",a,b" from tags a and b, then drops the leading comma to get "a,b". With no tags
        // checked, selectedTagIds is left as it was.
        StringBuilder selectedTagBuilder = new StringBuilder();
        for (String tag : activity.selectedTags) {
            selectedTagBuilder.append(",").append(tag);
        }
        if (selectedTagBuilder.length() > 0) {
            selectedTagBuilder.deleteCharAt(0);
            activity.selectedTagIds = selectedTagBuilder.toString();
        }
        activity.submitEvaluation();
    }
}
