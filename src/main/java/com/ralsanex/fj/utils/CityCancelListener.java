/*
 * Handles the cancel button of the switch-city dialog by closing the dialog and, when a callback
 * exists, reporting either the location or a city mismatch error.
 */
package com.ralsanex.fj.utils;

import android.view.View;

import com.baidu.location.BDLocation;
import com.ralsanex.fj.views.CustomDialog;

class CityCancelListener implements View.OnClickListener {
    final LocationListener listener;
    final CustomDialog dialog;
    final BDLocation l;

    CityCancelListener(LocationListener locationListener, CustomDialog dialog, BDLocation l) {
        this.listener = locationListener;
        this.dialog = dialog;
        this.l = l;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (listener.callback != null) {
            // LocationListener shows this dialog only when requireCityMatch is set, so cancelling
            // there reports the mismatch error rather than the location.
            if (!listener.requireCityMatch) {
                listener.callback.onLocation(l);
            } else {
                listener.callback.onError("所选城市与定位不符");
            }
        }
    }
}
