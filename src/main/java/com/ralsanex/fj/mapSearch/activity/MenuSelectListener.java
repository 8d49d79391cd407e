/*
 * Whenever a drop-down menu opens, logs an analytics event naming the menu that was tapped and
 * dismisses the map search fragment's result dialog.
 */
package com.ralsanex.fj.mapSearch.activity;

import cn.com.quademex.views.dropDownMenu.DropDownMenuBar;
import cn.com.quademex.views.dropDownMenu.DropDownMenuFragment;

import com.umeng.analytics.MobclickAgent;

class MenuSelectListener implements DropDownMenuBar.OnMenuOpenListener {
    final HouseOnMapActivity activity;

    MenuSelectListener(HouseOnMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuOpened(DropDownMenuFragment menu) {
        // Any menu other than the district menu is logged as the price menu.
        if (menu.equals(activity.districtMenu)) {
            MobclickAgent.onEvent(activity, "Map_area_tap");
        } else {
            MobclickAgent.onEvent(activity, "Map_price_tap");
        }
        activity.mapSearchFragment.dismissResultDialog();
    }
}
