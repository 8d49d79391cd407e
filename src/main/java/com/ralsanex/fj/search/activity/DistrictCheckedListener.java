/*
 * Per-row check listener for the district column of DistrictListActivity. When its row becomes
 * checked, it records the row position and district code on the activity, shows that district's
 * blocks in the block list, and redraws the district rows against the new selectedIndex.
 */
package com.ralsanex.fj.search.activity;

import android.widget.CompoundButton;

import com.ralsanex.fj.search.bean.OptionsBean;

class DistrictCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final DistrictListActivity.DistrictAdapter listener;
    final int position;

    DistrictCheckedListener(DistrictListActivity.DistrictAdapter listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Uncheck events are ignored, so only the row being checked drives the update.
        if (isChecked) {
            listener.activity.selectedIndex = position;
            OptionsBean.DistinctBlockOptionBean.DataBean data = listener.activity.districtOptions.get(position).getData();
            listener.activity.selectedCode = data.getCode();
            listener.activity.showBlocks(data.getBlock());
            listener.notifyDataSetChanged();
        }
    }
}
