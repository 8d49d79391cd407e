/*
 * Applies a tap on a subway station. It records the selection, shows the station name in red and
 * submits the station code, the selected line code and the station's coordinates.
 */
package com.ralsanex.fj.options.menus;

import android.view.View;
import android.widget.AdapterView;

import com.ralsanex.fj.R;
import com.ralsanex.fj.options.adapter.SingleSelectAdapter;

import cn.com.quademex.views.dropDownMenu.MenuItem;

class SubwayStationClickListener implements AdapterView.OnItemClickListener {
    final DistrictMenu menu;

    SubwayStationClickListener(DistrictMenu menu) {this.menu = menu;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The district pair is set to -1, and the subway pair holds the selected line and this
        // station, the reverse of DistrictBlockClickListener.
        menu.setSelectedIndexes(-1, -1, ((SingleSelectAdapter) menu.lv_left.getAdapter()).getSelectedPosition(), position);
        menu.setTabText(menu.stationOptions.get(position).getName());
        menu.setTextUnselectedColor(R.color.price_red);
        menu.selectRightItem(position, false);
        // Coordinates go under DbaiduYX as baidu_y,baidu_x, unlike the MbaiduYX key used for
        // blocks.
        menu.setItems(new MenuItem("stationList", menu.stationOptions.get(position).getCode()), new MenuItem("stationCode", menu
                .selectedSubwayCode)
                , new MenuItem("DbaiduYX", menu.stationOptions.get(position).getBaidu_y() + "," + menu.stationOptions.get(position)
                .getBaidu_x()));
    }
}
