package com.ralsanex.fj.calculator.activity;

import android.widget.ImageView;

import com.ralsanex.fj.R;
import cn.com.quademex.utils.PreferenceUtils;

/**
 * Shows the tick on the saved rate row, row 6 if none is saved.
 */
class RateCheckRunnable implements Runnable {
    final CommercialLoanRateActivity activity;

    RateCheckRunnable(CommercialLoanRateActivity commercialloanrateactivity)
    {
        activity = commercialloanrateactivity;
    }

    @Override
    public void run()
    {
        ((ImageView)activity.listView.getChildAt(PreferenceUtils.getIntOrDefault(activity, "selectrate", 6)).findViewById(R.id.duigou_img)).setVisibility(0);
    }
}
