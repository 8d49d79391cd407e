package com.ralsanex.fj.utils;

import android.content.Context;
import android.view.View;

import com.ralsanex.fj.views.CustomDialog;

/**
 * On click, hands the stored context and url to CityDataManager.initCityData, then dismisses the
 * dialog.
 */
final class CopyClickListener implements View.OnClickListener {
    final Context context;

    final String url;

    final CustomDialog dialog;

    CopyClickListener(Context context, String url, CustomDialog customDialog) {
        super();
        this.context = context;
        this.url = url;
        dialog = customDialog;
    }

    @Override
    public void onClick(View view) {
        CityDataManager.initCityData(context, url);
        dialog.dismiss();
    }

}
