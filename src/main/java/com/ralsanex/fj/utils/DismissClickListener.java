/*
 * Click listener that closes the CustomDialog it was built with, whatever view was clicked.
 */
package com.ralsanex.fj.utils;

import android.view.View;

import com.ralsanex.fj.views.CustomDialog;

final class DismissClickListener implements View.OnClickListener {
    final CustomDialog dialog;

    DismissClickListener(CustomDialog customDialog) {
        dialog = customDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
