/*
 * Applies a house-type tap by marking the adapter's selection. Position 0 shows the default 户型
 * title in black, and any other position shows the chosen type's name in red.
 */
package com.ralsanex.fj.options.menus;

import android.view.View;
import android.widget.AdapterView;

import com.ralsanex.fj.R;

import cn.com.quademex.views.dropDownMenu.MenuItem;

class HouseTypeClickListener implements AdapterView.OnItemClickListener {
    final HouseTypeMenu menu;

    HouseTypeClickListener(HouseTypeMenu menu) {this.menu = menu;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        menu.houseTypeAdapter.setSelectedPosition(position);
        menu.houseTypeAdapter.notifyDataSetChanged();
        if (position == 0) {
            menu.setTextUnselectedColor(R.color.black);
            menu.setTabText("户型");
        } else {
            menu.setTextUnselectedColor(R.color.price_red);
            menu.setTabText(menu.houseTypes.get(position).getName());
        }
        // Sent for every position, so entry 0's code is also submitted when the default is chosen.
        menu.setItems(new MenuItem("HouseTypeMenu", menu.houseTypes.get(position).getCode()));
    }

}
