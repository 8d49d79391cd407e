/*
 * Once the district menu's view exists, applies the activity's current search params and business
 * flag to it so the menu shows the active filters.
 */
package com.ralsanex.fj.mapSearch.activity;

import android.view.View;

import cn.com.quademex.views.dropDownMenu.DropDownMenuFragment;

class DistrictMenuOpenListener implements DropDownMenuFragment.OnViewCreatedListener {
    final HouseOnMapActivity activity;
    DistrictMenuOpenListener(HouseOnMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewReady(View view) {
        activity.districtMenu.applySearchParams(activity.searchParams, activity.isBusiness);
    }
}
