/*
 * Binds one city choice to a button in a CustomDialog; the context, city code and dialog are
 * captured at construction, so each dialog and city needs its own listener.
 */
package com.ralsanex.fj.utils;

import android.content.Context;
import android.view.View;

import com.ralsanex.fj.views.CustomDialog;

/**
 * On click, hands the stored context and cityCode to CityDataManager.initCityData, then dismisses
 * the dialog.
 */
final class SwitchCityClickListener implements View.OnClickListener {
    final Context context;

    final String cityCode;

    final CustomDialog dialog;

    SwitchCityClickListener(Context context, String cityCode, CustomDialog customDialog) {
        super();
        this.context = context;
        this.cityCode = cityCode;
        dialog = customDialog;
    }

    @Override
    public void onClick(View view) {
        // The city data call runs first; the dialog closes only after it returns.
        CityDataManager.initCityData(context, cityCode);
        dialog.dismiss();
    }

}
