/*
 * Opens NewHouseDetailActivity for a tapped house in SaleHouseListActivity, skipping the header
 * row when the list has one.
 */
package com.ralsanex.fj.house.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class SaleHouseItemClickListener implements AdapterView.OnItemClickListener {
    final SaleHouseListActivity activity;

    SaleHouseItemClickListener(SaleHouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is ignored only while the list has header views.
        if (activity.listview.getHeaderViewsCount() != 0 && position == 0) {
        } else {
            Intent intent = new Intent(activity, NewHouseDetailActivity.class);
            // Index is position minus one, so list position 1 maps to the first house in
            // listAdapter.
            intent.putExtra("houseBean", (Serializable) activity.listAdapter.getHouses().get(position - 1));
            activity.startActivity(intent);
        }
    }
}
