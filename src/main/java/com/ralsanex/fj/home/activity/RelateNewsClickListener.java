/*
 * Opens another detail page for the tapped related item. It takes the id from the activity's
 * relates at the same position and passes the activity's cityCode along only when that code is not
 * empty.
 */
package com.ralsanex.fj.home.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ralsanex.fj.views.LinearLayoutForListView;

class RelateNewsClickListener implements LinearLayoutForListView.OnItemClickListener {

    final BuyHouseNewsDetailActivity activity;


    RelateNewsClickListener(BuyHouseNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, Object model, int position) {

        Intent intent = new Intent(activity, BuyHouseNewsDetailActivity.class);
        if (!TextUtils.isEmpty(activity.cityCode)) {
            intent.putExtra("citycode", activity.cityCode);
        }

        intent.putExtra("id", activity.relates.get(position).getId());
        activity.startActivity(intent);
    }
}
