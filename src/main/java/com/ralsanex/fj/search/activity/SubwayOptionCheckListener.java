/*
 * When a subway option is checked, records its position and code on the activity, shows that
 * option's blocks and redraws the option list.
 */
package com.ralsanex.fj.search.activity;

import android.widget.CompoundButton;

import com.ralsanex.fj.search.bean.OptionsBean;

class SubwayOptionCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SubwayListActivity.SubwayAdapter adapter;
    final int position;

    SubwayOptionCheckListener(SubwayListActivity.SubwayAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only the transition to checked acts; an uncheck does nothing.
        if (isChecked) {
            adapter.activity.selectedIndex = position;
            OptionsBean.SubwayOptionBean.DataBean data = adapter.activity.subwayOptions.get(position).getData();
            adapter.activity.selectedCode = data.getCode();

            // The blocks are shown before the redraw, so both lists reflect the new selection
            // together.
            adapter.activity.showBlocks(data.getBlock());
            adapter.notifyDataSetChanged();
        }
    }
}
