/*
 * Keeps the evaluation screen's status label and score in step with the star rating bar.
 */
package com.ralsanex.fj.agent.activity;

import android.widget.RatingBar;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    final AgentEvaluateActivity activity;

    RatingChangeListener(AgentEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Exact comparisons: whole values 1 to 5 each get a label, and anything else, such as 0 or
        // 3.5, blanks the label.
        if (rating == 1) {
            activity.tv_status.setText("非常差");
        } else if (rating == 2) {
            activity.tv_status.setText("差");
        } else if (rating == 3) {
            activity.tv_status.setText("一般");
        } else if (rating == 4) {
            activity.tv_status.setText("好");
        } else if (rating == 5) {
            activity.tv_status.setText("非常好");
        } else {
            activity.tv_status.setText("");
        }
        // The cast truncates, so 3.5 stars gives "3". Zero stars gives "0", which
        // SubmitClickListener refuses.
        activity.score = "" + (int) rating;
    }
}
