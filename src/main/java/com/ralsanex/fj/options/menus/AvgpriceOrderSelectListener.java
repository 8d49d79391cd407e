/*
 * Maps the sort tab's state index to an average-price order. States 1 and 2 show that entry's name
 * and submit its code under a per-state key, and any other state, including 0, changes nothing.
 */
package com.ralsanex.fj.options.menus;

import cn.com.quademex.views.dropDownMenu.DropDownMenuFragment;
import cn.com.quademex.views.dropDownMenu.MenuItem;

class AvgpriceOrderSelectListener implements DropDownMenuFragment.OnStateChangedListener {
    final AvgpriceOrderMenu menu;

    AvgpriceOrderSelectListener(AvgpriceOrderMenu menu) {this.menu = menu;}

    @Override
    public void onStateChanged(int index) {
        switch(index){
            case 1:
                // Indexes match states directly, so entry 0 is only ever used as the initial
                // title.
                menu.setTabText(menu.avgpriceOrders.get(1).getName());
                menu.setItems(new MenuItem("orderList1", menu.avgpriceOrders.get(1).getCode()));
                break;
            case 2:
                menu.setTabText(menu.avgpriceOrders.get(2).getName());
                menu.setItems(new MenuItem("orderList2", menu.avgpriceOrders.get(2).getCode()));
                break;
            default:break;
        }
    }
}
