/*
 * Serves as a close button's click handler for any Dialog, fixed when the listener is built.
 */
package com.ralsanex.fj.views;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog it was given.
 */
class DialogDismissListener implements View.OnClickListener {
    final Dialog dialog;

    DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
