/*
 * Applies a tap on a preset price in the price grid. It records the selection, then shows the
 * default 均价 title in black for position 0 or the option's name in red otherwise, and submits the
 * matching item.
 */
package com.ralsanex.fj.options.menus;

import android.view.View;
import android.widget.AdapterView;

import com.ralsanex.fj.R;

import cn.com.quademex.views.dropDownMenu.MenuItem;

class PriceItemClickListener implements AdapterView.OnItemClickListener {
    final PriceMenu menu;

    PriceItemClickListener(PriceMenu menu) {this.menu = menu;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        menu.adapter.setSelectedPosition(position);
        menu.selectedIndex = position;
        menu.adapter.notifyDataSetChanged();
        if (menu.selectedIndex == 0) {
            menu.setTextUnselectedColor(R.color.black);
            menu.setTabText("均价");
            menu.setTabTextWithColor("均价", menu.getResources().getColor(R.color.black));
            // Position 0 submits the fixed allprice pair instead of an option code.
            menu.setItems(new MenuItem("allprice", "allprice"));
        } else {
            menu.setTextUnselectedColor(R.color.price_red);
            menu.setTabText(menu.avgpriceOptions.get(position).getName());
            menu.setItems(new MenuItem("price", menu.avgpriceOptions.get(position).getCode()));
        }
        // Clearing both inputs keeps a preset choice and a custom range from showing at the same
        // time.
        menu.minPriceEdit.setText(null);
        menu.maxPriceEdit.setText(null);
        menu.hideKeyboard(menu.minPriceEdit);
    }
}
