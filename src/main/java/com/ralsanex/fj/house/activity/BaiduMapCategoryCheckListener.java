/*
 * When a category button becomes checked, clears every overlay on the activity's map and runs a
 * nearby search that uses the button's own label text as the query.
 */
package com.ralsanex.fj.house.activity;

import android.widget.CompoundButton;

class BaiduMapCategoryCheckListener implements CompoundButton.OnCheckedChangeListener {

    final BaiduMapActivity activity;

    BaiduMapCategoryCheckListener(BaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        // Uncheck events are ignored, so a search runs only when a button turns on.
        if(isChecked) {
            activity.baiduMap.clear();
            String query = buttonView.getText().toString();
            activity.searchNearby(query);
        }
    }



}
