/*
 * Confirms switching to the located city. It removes 市 from the located city name and looks up a
 * city code, then stores the name and code in AppContext and in preferences. It switches city only
 * when the network is available, and passes the location to the callback even when offline.
 */
package com.ralsanex.fj.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.views.CustomDialog;

import cn.com.quademex.utils.PreferenceUtils;

class CityConfirmListener implements View.OnClickListener {
    final LocationListener listener;
    final BDLocation l;
    final CustomDialog dialog;

    CityConfirmListener(LocationListener locationListener, BDLocation l, CustomDialog dialog) {
        this.listener = locationListener;
        this.l = l;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String cityName = l.getCity().replace("市", "");
        String cityCode = AppUtils.getCityCodeByName(listener.context, cityName);
        // With no code for the city, the flow stops here: the dialog stays open and nothing is
        // saved.
        if (TextUtils.isEmpty(cityCode)) {
            if (listener.callback != null)
                listener.callback.onError("当前城市未开通服务");
            return;
        }
        AppContext.cityName = cityName;
        AppContext.cityCode = cityCode;
        // Saved as name:code under selectCity; for example, name Foo with code 0101 is stored as
        // Foo:0101.
        String string = AppContext.cityName + ":" + AppContext.cityCode;
        PreferenceUtils.putString(listener.context, "selectCity", string);
        if (AppUtils.NetworkUtils.isNetworkAvailable(listener.context)) {
            AppUtils.switchCity(listener.context, AppContext.cityCode, AppContext.cityName);
        } else {
            Toast.makeText(listener.context, "无网络请检查网络", Toast.LENGTH_LONG).show();
        }
        // Offline, only the switchCity call is skipped; the callback still gets the location.
        if (listener.callback != null)
            listener.callback.onLocation(l);
        dialog.dismiss();
    }
}
