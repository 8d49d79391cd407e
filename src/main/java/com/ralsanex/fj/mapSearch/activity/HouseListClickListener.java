/*
 * Opens HouseListActivity with the map's current state: the map center under "baiduxy", the
 * encoded search params as "q", the district code as "p", and the business flag; each optional
 * extra is added only when present.
 */
package com.ralsanex.fj.mapSearch.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ralsanex.fj.house.activity.HouseListActivity;

class HouseListClickListener implements View.OnClickListener {
    final HouseOnMapActivity activity;
    HouseListClickListener(HouseOnMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HouseListActivity.class);
        if (activity.mapSearchFragment.centerPoint != null) {
            // Latitude comes first, so a center of 31.2, 121.5 gives "31.2,121.5".
            intent.putExtra("baiduxy", activity.mapSearchFragment.centerPoint.latitude + "," + activity.mapSearchFragment.centerPoint.longitude);
        }

        if (!TextUtils.isEmpty(activity.searchParams.toString())) {
            intent.putExtra("q", activity.searchParams.toString());
        }
        if (!TextUtils.isEmpty(activity.districtCode)) {
            intent.putExtra("p", activity.districtCode);
        }
        intent.putExtra("isBusiness", activity.isBusiness);
        // Request code 200; HouseOnMapActivity.onActivityResult acts only on 100.
        activity.startActivityForResult(intent, 200);
    }
}
