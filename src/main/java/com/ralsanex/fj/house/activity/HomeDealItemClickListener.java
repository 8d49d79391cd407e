/*
 * Click handler bound to one row of the home deal list. It keeps the list and the row index, then
 * opens CommunityDetailActivity with that row's sinaid.
 */
package com.ralsanex.fj.house.activity;

import android.content.Intent;
import android.view.View;

import com.ralsanex.fj.house.bean.HomeTradeTop;

import java.util.List;

class HomeDealItemClickListener implements View.OnClickListener {
    final HomeDealActivity activity;
    final List list;
    final int position;

    HomeDealItemClickListener(HomeDealActivity activity, List list, int position) {
        this.activity = activity;
        this.list = list;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CommunityDetailActivity.class);
        // The raw list is cast per element, so each entry must be a HomeTradeTop or this click
        // throws.
        intent.putExtra("sinaid", ((HomeTradeTop) list.get(position)).getSinaid());
        activity.startActivity(intent);
    }
}
