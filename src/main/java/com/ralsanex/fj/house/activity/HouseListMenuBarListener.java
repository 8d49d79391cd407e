/*
 * Waits until the drop-down menu bar has built all its menus, then applies the launching intent to
 * HouseListActivity. This means the intent is applied only after the menus it may select exist.
 */
package com.ralsanex.fj.house.activity;

import cn.com.quademex.views.dropDownMenu.DropDownMenuBar;

class HouseListMenuBarListener implements DropDownMenuBar.OnMenusCreatedListener {
    final HouseListActivity activity;

    HouseListMenuBarListener(HouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllMenusCreated() {
        activity.applyIntent(activity.getIntent());
    }
}
