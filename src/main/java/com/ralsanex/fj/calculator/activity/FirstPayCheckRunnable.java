package com.ralsanex.fj.calculator.activity;

import android.widget.ImageView;

import com.ralsanex.fj.R;
import cn.com.quademex.utils.PreferenceUtils;

/**
 * Shows the tick on the saved down-payment row, row 1 if none is saved.
 */
class FirstPayCheckRunnable implements Runnable {
    final FirstPayActivity activity;

    FirstPayCheckRunnable(FirstPayActivity firstpayactivity)
    {
        activity = firstpayactivity;
    }

    @Override
    public void run()
    {
        ((ImageView)activity.listView.getChildAt(PreferenceUtils.getIntOrDefault(activity, "select", 1)).findViewById(R.id.duigou_img)).setVisibility(0);
    }
}
