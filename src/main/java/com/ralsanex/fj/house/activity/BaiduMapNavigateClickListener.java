/*
 * Opens an external map app through a geo URI built from the activity's coordinates and name; e.g.
 * baiduY 26.1 and baiduX 119.3 give "geo:26.1,119.3?q=" followed by the name.
 */
package com.ralsanex.fj.house.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class BaiduMapNavigateClickListener implements View.OnClickListener {

    final BaiduMapActivity activity;

    BaiduMapNavigateClickListener(BaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Uri uri = Uri.parse("geo:" + activity.baiduY + "," + activity.baiduX
                    + "?q=" + activity.name);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(mapIntent);
        } catch (Exception e) {
            e.printStackTrace();
            activity.showToast("您的手机尚未安装地图工具,请先安装地图软件");
        }

    }



}
