package com.ralsanex.fj.calculator.activity;

import android.view.MotionEvent;
import android.view.View;

import cn.com.quademex.utils.AppUtils;

/**
 * A touch on the form outside the input fields closes the soft keyboard. The touch is not
 * consumed.
 */
class ContentTouchListener implements View.OnTouchListener {
    final LoancalculatoActivity activity;

    ContentTouchListener(LoancalculatoActivity loancalculatoactivity)
    {
        activity = loancalculatoactivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        AppUtils.hideSoftInput(activity.getCurrentFocus());
        return false;
    }
}
