/*
 * Handles taps on DistrictMenu's left district list and writes straight into that menu's
 * package-level fields. A tap records the district's code, option and name, highlights the row and
 * loads the row's blocks into the right list. Only the "不限" row commits a selection and publishes
 * search items here.
 */
package com.ralsanex.fj.options.menus;

import android.view.View;
import android.widget.AdapterView;

import com.ralsanex.fj.R;

import cn.com.quademex.views.dropDownMenu.MenuItem;

class DistrictItemClickListener implements AdapterView.OnItemClickListener {
    final DistrictMenu menu;

    DistrictItemClickListener(DistrictMenu menu) {

        this.menu = menu;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        menu.selectedDistrictCode = menu.distinctOptions.get(position).getData().getCode();
        menu.selectedOption = menu.distinctOptions.get(position);
        menu.selectedName = menu.distinctOptions.get(position).getName();
        menu.districtAdapter.setSelectedPosition(position);
        if (menu.distinctOptions.get(position).getData().getBlock() != null && menu.distinctOptions.get(position).getData().getBlock().size() > 0) {
            menu.updateBlockList(menu.distinctOptions.get(position).getData().getBlock());
            menu.lv_right.setAdapter(menu.blockAdapter);
            // The saved block highlight comes back only when the tapped row is the committed
            // district. With district 2 and block 4 saved, tapping row 2 highlights block 4, while
            // tapping row 3 passes -1 and clears the highlight.
            menu.selectRightItem(position == menu.selectedDistrictIndex ? menu.selectedBlockIndex : -1, false);
        }

        if (menu.selectedName.equals("不限")) {
            menu.setSelectedIndexes(position, -1, -1, -1);
            menu.setTextUnselectedColor(R.color.black);
            menu.setTabText(menu.distinctOptions.get(position).getName());
            menu.setItems(new MenuItem("distinctListLimit", "+"), new MenuItem("blockCode", menu.selectedDistrictCode), new MenuItem("MbaiduYX", ""));
        }
    }
}
