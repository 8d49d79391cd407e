/*
 * Opens the new-house detail screen for a tapped row, passing that row's house object from the
 * activity's adapter under the "houseBean" extra.
 */
package com.ralsanex.fj.attention.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralsanex.fj.house.activity.NewHouseDetailActivity;

import java.io.Serializable;

class AttentionHouseItemClickListener implements AdapterView.OnItemClickListener {
    private final AttentionHouseActivity activity;

    AttentionHouseItemClickListener(AttentionHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, NewHouseDetailActivity.class);
        // The Serializable cast picks the matching putExtra overload and fails at runtime if the
        // house element does not implement Serializable.
        intent.putExtra("houseBean", (Serializable) activity.adapter.getHouses().get(position));
        activity.startActivity(intent);
    }
}
