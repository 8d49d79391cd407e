/*
 * When the house type menu reports a selection, it re-selects the menu entry matching the
 * activity's current roomType code.
 */
package com.ralsanex.fj.house.activity;

import com.ralsanex.fj.options.menus.HouseTypeMenu;

class SaleHouseTypeMenuListener implements HouseTypeMenu.OnHouseTypeSelectedListener {
    final SaleHouseListActivity activity;

    SaleHouseTypeMenuListener(SaleHouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected() {
        activity.houseTypeMenu.selectByCode(activity.roomType);
    }
}
