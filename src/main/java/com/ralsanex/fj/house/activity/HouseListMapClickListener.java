/*
 * Closes any open drop-down menu, then opens HouseOnMapActivity; when a filter or search params
 * are set, the current query, filter and business flag travel along in a bundle.
 */
package com.ralsanex.fj.house.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ralsanex.fj.mapSearch.activity.HouseOnMapActivity;

class HouseListMapClickListener implements View.OnClickListener {
    final HouseListActivity activity;

    HouseListMapClickListener(HouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.menuBar.closeNotEmptyMenu();
        Intent intent = new Intent(activity, HouseOnMapActivity.class);
        Bundle b = new Bundle();
        // With neither set, the map screen starts with no extras at all, not with empty strings.
        if (TextUtils.isEmpty(activity.baiduYxFilter) && TextUtils.isEmpty(activity.searchParams.toString())) {
        } else {
            b.putString("q", activity.searchParams.toString());
            b.putString("p", activity.baiduYxFilter);
            b.putBoolean("isBusiness", activity.business);
            intent.putExtras(b);
        }
        activity.startActivity(intent);
    }
}
