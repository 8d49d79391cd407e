/*
 * Turns the checked report-reason radio button into reportType 1, 2 or 3 and submits the report;
 * with none checked it shows a prompt toast and returns without submitting.
 */
package com.ralsanex.fj.house.activity;

import android.view.View;

class HouseReportSubmitClickListener implements View.OnClickListener {
    final HouseReportActivity activity;

    HouseReportSubmitClickListener(HouseReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.rb1.isChecked()) {
            activity.reportType = 1;
        } else if (activity.rb2.isChecked()) {
            activity.reportType = 2;
        } else if (activity.rb3.isChecked()) {
            activity.reportType = 3;
        } else {
            activity.showToast("请选择举报类型!");
            return;
        }
        activity.submitReport();
    }
}
