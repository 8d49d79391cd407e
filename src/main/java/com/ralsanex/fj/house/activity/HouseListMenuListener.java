/*
 * Sends an analytics event whenever a drop-down menu opens on HouseListActivity, telling the
 * district menu apart from the rest.
 */
package com.ralsanex.fj.house.activity;

import cn.com.quademex.views.dropDownMenu.DropDownMenuBar;
import cn.com.quademex.views.dropDownMenu.DropDownMenuFragment;

import com.umeng.analytics.MobclickAgent;

class HouseListMenuListener implements DropDownMenuBar.OnMenuOpenListener {
    final HouseListActivity activity;

    HouseListMenuListener(HouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuOpened(DropDownMenuFragment menu) {
        if (menu.equals(activity.districtMenu)) {
            MobclickAgent.onEvent(activity, "xqlist_area_tap");
        } else {
            MobclickAgent.onEvent(activity, "xqlist_price_tap");
        }
    }
}
