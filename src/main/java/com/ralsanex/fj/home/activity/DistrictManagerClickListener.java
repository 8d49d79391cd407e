/*
 * Saves the district choices through saveDistricts and then closes DistrictManagerActivity, so the
 * save always runs before the screen finishes.
 */
package com.ralsanex.fj.home.activity;

import android.view.View;

class DistrictManagerClickListener implements View.OnClickListener {

    final DistrictManagerActivity activity;

    DistrictManagerClickListener(DistrictManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveDistricts();

        activity.finish();
    }
}
