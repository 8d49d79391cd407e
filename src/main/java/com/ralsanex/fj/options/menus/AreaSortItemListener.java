/*
 * Turns the area sort tab's state changes into a sort choice. States 1 and 2 pick the matching
 * entry of the owner's areaOrders, show its name on the tab and publish its code under the key
 * "AreaSortMenu".
 */
package com.ralsanex.fj.options.menus;

import cn.com.quademex.views.dropDownMenu.DropDownMenuFragment;
import cn.com.quademex.views.dropDownMenu.MenuItem;

class AreaSortItemListener implements DropDownMenuFragment.OnStateChangedListener {
    final AreaSortMenu owner;

    AreaSortItemListener(AreaSortMenu owner) {

        this.owner = owner;
    }

    @Override
    public void onStateChanged(int index) {
        // Any other state, including 0, leaves the tab text and the published items unchanged.
        switch (index) {
            case 1:
                owner.setTabText(owner.areaOrders.get(1).getName());
                owner.setItems(new MenuItem("AreaSortMenu", owner.areaOrders.get(1).getCode()));
                break;
            case 2:
                owner.setTabText(owner.areaOrders.get(2).getName());
                owner.setItems(new MenuItem("AreaSortMenu", owner.areaOrders.get(2).getCode()));
                break;
            default:
        }

    }
}
