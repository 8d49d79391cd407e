/*
 * Applies the activity's launching intent once all drop-down menus exist, since applyIntent writes
 * to the district and price menus.
 */
package com.ralsanex.fj.mapSearch.activity;

import cn.com.quademex.views.dropDownMenu.DropDownMenuBar;

class ReloadIntentCallback implements DropDownMenuBar.OnMenusCreatedListener {
    final HouseOnMapActivity activity;
    ReloadIntentCallback(HouseOnMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllMenusCreated() {
        activity.applyIntent(activity.getIntent());
    }
}
