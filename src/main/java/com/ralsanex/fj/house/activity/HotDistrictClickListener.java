/*
 * Opens a fresh HouseMarketActivity scoped to one hot district: the click carries the captured
 * HotDct's district id and block id as the district and block extras.
 */
package com.ralsanex.fj.house.activity;

import android.content.Intent;
import android.view.View;

import com.ralsanex.fj.house.bean.MarketBean;

class HotDistrictClickListener implements View.OnClickListener {
    final HouseMarketActivity activity;
    /**
     * Captured at construction, so each listener stays bound to one district.
     */
    final MarketBean.HotDct dct;

    HotDistrictClickListener(HouseMarketActivity activity, MarketBean.HotDct dct) {
        this.activity = activity;
        this.dct = dct;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HouseMarketActivity.class);
        intent.putExtra("district", dct.getDistrictid());
        intent.putExtra("block", dct.getBlockid());
        activity.startActivity(intent);
    }
}
