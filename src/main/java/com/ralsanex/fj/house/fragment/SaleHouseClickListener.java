/*
 * Opens SaleHouseListActivity for one price-info row, passing that row's code as "roomtype"
 * together with the fragment community's name and sinaid.
 */
package com.ralsanex.fj.house.fragment;

import android.content.Intent;
import android.view.View;

import com.ralsanex.fj.bean.CommunityBean;
import com.ralsanex.fj.house.activity.SaleHouseListActivity;

class SaleHouseClickListener implements View.OnClickListener {
    final CommunityDetailFragment fragment;
    /**
     * Each listener carries a single PriceInfo, whose code selects the room type shown in the
     * listing.
     */
    final CommunityBean.PriceInfo priceInfo;
    SaleHouseClickListener(CommunityDetailFragment fragment, CommunityBean.PriceInfo priceInfo) {
        this.fragment = fragment;
        this.priceInfo = priceInfo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(),SaleHouseListActivity.class);
        intent.putExtra("roomtype",priceInfo.getCode());
        intent.putExtra("communityName",fragment.community.getCommunityname());
        intent.putExtra("sinaid",fragment.community.getSinaid());
        fragment.startActivity(intent);
    }
}
