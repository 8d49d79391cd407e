/*
 * Handles a tap on a subway line. It stores the line code for later station taps, highlights the
 * line, builds the station list from the line's data and shows it in the right-hand list.
 */
package com.ralsanex.fj.options.menus;

import android.view.View;
import android.widget.AdapterView;

class SubwayLineClickListener implements AdapterView.OnItemClickListener {
    final DistrictMenu menu;

    SubwayLineClickListener(DistrictMenu menu) {this.menu = menu;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Read by SubwayStationClickListener and submitted as stationCode.
        menu.selectedSubwayCode = menu.subwayOptions.get(position).getData().getCode();
        menu.subwayAdapter.setSelectedPosition(position);
        menu.updateStationList(menu.subwayOptions.get(position).getData().getBlock());
        menu.lv_right.setAdapter(menu.stationAdapter);
    }
}
