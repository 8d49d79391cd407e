/*
 * Handles a tap on the block list of the district menu. It records the selection, then chooses the
 * tab text and the submitted items by which left entry is selected: 附近, 热门商圈, the 不限 block, or an
 * ordinary block. Each branch that sets items includes a comma-joined coordinate pair under
 * MbaiduYX.
 */
package com.ralsanex.fj.options.menus;

import android.view.View;
import android.widget.AdapterView;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.options.adapter.SingleSelectAdapter;
import com.ralsanex.fj.utils.LocationUtils;

import cn.com.quademex.views.dropDownMenu.MenuItem;

class DistrictBlockClickListener implements AdapterView.OnItemClickListener {
    final DistrictMenu menu;

    DistrictBlockClickListener(DistrictMenu menu) {this.menu = menu;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        menu.selectRightItem(position, false);
        // Red is set before branching, and the location error path in DistrictLocationCallback
        // turns it back to black.
        menu.setTextUnselectedColor(R.color.price_red);
        // The first pair of indexes is the district selection (left, right), and the second pair,
        // set to -1, clears any subway selection.
        menu.setSelectedIndexes(((SingleSelectAdapter)menu.lv_left.getAdapter()).getSelectedPosition(), position, -1, -1);
        // In the 附近 case, a cached location in the current city is used directly. Otherwise a new
        // fix is requested, and DistrictLocationCallback sets the items later for the same
        // position.
        if ("附近".equals(menu.selectedName)) {
            if (LocationUtils.getLastLocation() != null
                    && (LocationUtils.getLastLocation() == null || AppContext.cityName.equals(LocationUtils.getLastLocation().getCity()))) {
                menu.setTabText(menu.blockOptions.get(position).getName());
                menu.setItems(new MenuItem("blockList", menu.blockOptions.get(position).getCode())
                        , new MenuItem("MbaiduYX", LocationUtils.getLastLocation().getLatitude() + "," + LocationUtils.getLastLocation()
                        .getLongitude()));
            } else {
                // 当前无定位或不在当前城市时重新定位
                LocationUtils.startLocation(menu.context, new DistrictLocationCallback(this, position), true);
            }
        } else if ("热门商圈".equals(menu.selectedName)) {
            // Hot business areas send the block code, the district code, a fixed hotBussiness flag
            // and the block's coordinates. For example, baidu_y 31.2 and baidu_x 121.4 give
            // "31.2,121.4".
            menu.setTabText(menu.blockOptions.get(position).getName());
            menu.setItems(new MenuItem("blocktList2", menu.blockOptions.get(position).getCode())
                    , new MenuItem("blockCode2", menu.selectedDistrictCode)
                    , new MenuItem("hotBussiness", "hotBussiness")
                    , new MenuItem("MbaiduYX", menu.blockOptions.get(position).getBaidu_y() + "," + menu.blockOptions.get
                    (position).getBaidu_x()));
        } else if (menu.blockOptions.get(position).getName().equals("不限")) {
            // The 不限 entry stands for the whole district, so the tab shows the district's name and
            // only the district code and its coordinates are sent, with no block code.
            menu.setTabText(menu.selectedOption.getName());
            menu.setItems(new MenuItem("blockCode2", menu.selectedDistrictCode)
                    , new MenuItem("MbaiduYX", menu.selectedOption.getBaidu_y() + "," + menu.selectedOption.getBaidu_x()));
        } else {
            menu.setTabText(menu.blockOptions.get(position).getName());
            menu.setItems(new MenuItem("blocktList2", menu.blockOptions.get(position).getCode())
                    , new MenuItem("blockCode2", menu.selectedDistrictCode)
                    , new MenuItem("MbaiduYX", menu.blockOptions.get(position).getBaidu_y() + "," + menu.blockOptions.get
                    (position).getBaidu_x()));
        }
    }


}
