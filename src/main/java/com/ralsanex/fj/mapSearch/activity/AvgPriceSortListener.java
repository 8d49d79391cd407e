/*
 * When the price drop-down menu's view is ready, selects the average price held in the activity's
 * search params so the menu shows the current filter.
 */
package com.ralsanex.fj.mapSearch.activity;

import android.view.View;

import cn.com.quademex.views.dropDownMenu.DropDownMenuFragment;

class AvgPriceSortListener implements DropDownMenuFragment.OnViewCreatedListener {
    final HouseOnMapActivity activity;

    AvgPriceSortListener(final HouseOnMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewReady(View view) {
        activity.priceMenu.selectPrice(activity.searchParams.avgprice);
    }
}
