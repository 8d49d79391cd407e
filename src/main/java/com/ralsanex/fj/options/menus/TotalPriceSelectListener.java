/*
 * Maps the total-price tab's state to a sort entry. States 1 and 2 show that entry's name and
 * submit its code under the fixed TotalPricesSortMenu key, and other states change nothing.
 */
package com.ralsanex.fj.options.menus;

import cn.com.quademex.views.dropDownMenu.DropDownMenuFragment;
import cn.com.quademex.views.dropDownMenu.MenuItem;

class TotalPriceSelectListener implements DropDownMenuFragment.OnStateChangedListener {
    final TotalPriceOrderMenu menu;

    TotalPriceSelectListener(TotalPriceOrderMenu menu) {this.menu = menu;}

    @Override
    public void onStateChanged(int index) {
        switch(index){
            case 1:
                // Entry 0 is never read here; only entries 1 and 2 are submitted.
                menu.setTabText(menu.sortItems.get(1).getName());
                menu.setItems(new MenuItem("TotalPricesSortMenu", menu.sortItems.get(1).getCode()));
                break;
            case 2:
                menu.setTabText(menu.sortItems.get(2).getName());
                menu.setItems(new MenuItem("TotalPricesSortMenu", menu.sortItems.get(2).getCode()));
                break;
            default:break;
        }
    }
}
