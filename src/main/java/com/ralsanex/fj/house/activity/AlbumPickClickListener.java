/*
 * Opens the multi-image selector for a single picture, without the camera tile, with the result
 * returned to the activity under request code 112. It then closes the activity's photo-source
 * dialog.
 */
package com.ralsanex.fj.house.activity;

import android.view.View;

import me.nereo.multi_image_selector.MultiImageSelector;

class AlbumPickClickListener implements View.OnClickListener {
    final CommunityEvaluateActivity activity;

    AlbumPickClickListener(CommunityEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MultiImageSelector.create(activity)
                .showCamera(false)
                .single()
                .start(activity, 112);
        activity.dialog.dismiss();
    }
}
