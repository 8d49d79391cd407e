/*
 * Receives a Baidu location fix and stops the client, then stores the fix in
 * LocationUtils.lastLocation and several AppContext fields. If a city match is required and the
 * located city differs from AppContext.cityName, it shows a two-button dialog. The dialog's
 * CityConfirmListener and CityCancelListener then finish the flow by reading this object's
 * callback, requireCityMatch and context. Otherwise the fix goes straight to the callback, and a
 * failed fix is reported through onError.
 */
package com.ralsanex.fj.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.views.CustomDialog;

final class LocationListener implements BDLocationListener {

    final LocationClient client;
    final LocationUtils.LocationCallback callback;
    final boolean requireCityMatch;
    final Context context;

    LocationListener(LocationClient mLocationClient, LocationUtils.LocationCallback callback, boolean requireCityMatch, Context context) {
        this.client = mLocationClient;
        this.callback = callback;
        this.requireCityMatch = requireCityMatch;
        this.context = context;
    }

    @Override
    public void onReceiveLocation(BDLocation l) {
        // Stopping first makes this a one-shot fix, even though LocationUtils sets a 5000 ms scan
        // span.
        client.stop();
        // A null fix or one without an address string counts as failure, and no global state is
        // updated.
        if (l == null || TextUtils.isEmpty(l.getAddrStr())) {
            if (callback != null)
                callback.onError("定位失败");
            return;
        }
        LocationUtils.lastLocation = l;
        AppContext.latitude = l.getLatitude();
        AppContext.longitude = l.getLongitude();
        AppContext.sortType = l.getLocType();
        AppContext.selectedDistrict = l.getCity();
        // Located city differs from the selected one: ask whether to switch
        if (!l.getCity().replace("市", "").equals(AppContext.cityName) && requireCityMatch) {
            // The callback is not called here; the dialog's button listeners decide whether it
            // gets the location or an error.
            showSwitchCityDialog(l);
            return;
        }
        if (callback != null)
            callback.onLocation(l);
    }

    private void showSwitchCityDialog(final BDLocation l) {
        // Both buttons are wired to this dialog instance so that either listener can dismiss it.
        final CustomDialog dialog = new CustomDialog(context, R.layout.fnj_horizontal_btn_dialog);
        TextView dialog_msg = (TextView) dialog
                .findViewById(R.id.dialog_msg);
        dialog_msg.setText("是否切换到当前城市？");
        Button left_btn = (Button) dialog.findViewById(R.id.dialog_left_btn);
        Button right_btn = (Button) dialog.findViewById(R.id.dialog_right_btn);
        right_btn.setText("确定");
        left_btn.setText("取消");

        right_btn.setOnClickListener(new CityConfirmListener(this, l, dialog));
        left_btn.setOnClickListener(new CityCancelListener(this, dialog, l));
        dialog.show();
    }

}
