package com.ralsanex.fj.calculator.activity;

import android.view.MotionEvent;
import android.view.View;

import cn.com.quademex.utils.AppUtils;

/**
 * A touch on the screen outside the amount field closes the soft keyboard. The touch is not
 * consumed.
 */
class FirstPayTouchListener implements View.OnTouchListener {
    final FirstPayActivity activity;

    FirstPayTouchListener(FirstPayActivity firstpayactivity)
    {
        activity = firstpayactivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        AppUtils.hideSoftInput(activity.getCurrentFocus());
        return false;
    }
}
