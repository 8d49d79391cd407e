package com.ralsanex.fj.calculator.activity;

import android.view.View;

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
        int saved = PreferenceUtils.getIntOrDefault(activity, "select", 1);
        // The adapter draws the tick on the saved row when it is scrolled into view.
        activity.selectedIndex = saved;
        View row = activity.listView.getChildAt(saved);
        if (row == null)
        {
            return;
        }
        row.findViewById(R.id.duigou_img).setVisibility(View.VISIBLE);
    }
}
