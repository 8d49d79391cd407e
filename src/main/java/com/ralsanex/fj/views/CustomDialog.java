/*
 * Fixes the dialog's look at construction; callers only pick the layout and call show.
 */
package com.ralsanex.fj.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * A dialog showing the layout the caller gives, without a title. The window background is
 * transparent, so the layout's own background and corners show; callers find its views through
 * findViewById.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int layoutId) {
        super(context);
        // Must come before setContentView: requesting a window feature after content is added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
