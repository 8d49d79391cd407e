/*
 * Click handler for one entry of the hot district list. It opens HouseMarketActivity with that
 * entry's district id and block id as the "district" and "block" extras. Every element of the list
 * must be a HotBlocktop for both casts to succeed.
 */
package com.ralsanex.fj.house.activity;

import android.content.Intent;
import android.view.View;

import com.ralsanex.fj.house.bean.HotBlocktop;

import java.util.List;

class HotDctItemClickListener implements View.OnClickListener {
    final HotDctActivity activity;
    final List list;
    final int position;

    HotDctItemClickListener(HotDctActivity activity, List list, int position) {
        this.activity = activity;
        this.list = list;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HouseMarketActivity.class);
        intent.putExtra("district", ((HotBlocktop) list.get(position)).getDistrictid());
        intent.putExtra("block", ((HotBlocktop) list.get(position)).getBlockid());
        activity.startActivity(intent);
    }
}
