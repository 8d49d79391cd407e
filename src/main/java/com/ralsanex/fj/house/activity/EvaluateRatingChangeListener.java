/*
 * Maps a RatingBar value to a status label and stores the rating as the activity's score string.
 */
package com.ralsanex.fj.house.activity;

import android.widget.RatingBar;

class EvaluateRatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    final CommunityEvaluateActivity activity;

    EvaluateRatingChangeListener(CommunityEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating,
                                boolean fromUser) {
        // These are exact float comparisons, so only whole ratings 1 to 5 get a label; 0 or a
        // fractional value such as 2.5 clears the text.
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
        // The cast truncates, so 2.5 is stored as "2".
        activity.score = (int) rating + "";

    }


}
