/*
 * Closes the given CustomDialog when the view it is set on is clicked; SelectCityActivity sets it
 * on the unopened-city dialog's confirm button.
 */
package com.ralsanex.fj.home.activity;

import android.view.View;

import com.ralsanex.fj.views.CustomDialog;

class DialogDismissListener implements View.OnClickListener {

    final SelectCityActivity activity;
    final CustomDialog dialog;

    DialogDismissListener(SelectCityActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
