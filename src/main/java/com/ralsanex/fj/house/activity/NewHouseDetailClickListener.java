/*
 * Opens another NewHouseDetailActivity for the captured HouseBean, passed as the houseBean extra;
 * the intent is built from the activity's context field but started by the activity itself.
 */
package com.ralsanex.fj.house.activity;

import android.content.Intent;
import android.view.View;

import com.ralsanex.fj.bean.HouseBean;

class NewHouseDetailClickListener implements View.OnClickListener {
    final NewHouseDetailActivity activity;
    final HouseBean bean;

    NewHouseDetailClickListener(NewHouseDetailActivity activity, HouseBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, NewHouseDetailActivity.class);
        intent.putExtra("houseBean", bean);
        activity.startActivity(intent);
    }
}
