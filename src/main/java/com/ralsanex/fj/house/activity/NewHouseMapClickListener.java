/*
 * Opens BaiduMapActivity with the captured position and the community's coordinates, name and
 * address from houseBean as extras.
 */
package com.ralsanex.fj.house.activity;

import android.content.Intent;
import android.view.View;

class NewHouseMapClickListener implements View.OnClickListener {
    final NewHouseDetailActivity activity;
    final int position;

    NewHouseMapClickListener(NewHouseDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, BaiduMapActivity.class);
        intent.putExtra("position", position);
        // The coordinates arrive as strings and are parsed at click time; a null or non-numeric
        // string makes parseDouble throw.
        intent.putExtra("baidu_x", Double.parseDouble(activity.houseBean.getCommunityinfo().getBaidu_x()));
        intent.putExtra("baidu_y", Double.parseDouble(activity.houseBean.getCommunityinfo().getBaidu_y()));
        intent.putExtra("name", activity.houseBean.getCommunityinfo().getCommunityname());
        intent.putExtra("content", activity.houseBean.getCommunityinfo().getCommunityaddress());
        activity.startActivity(intent);
    }
}
