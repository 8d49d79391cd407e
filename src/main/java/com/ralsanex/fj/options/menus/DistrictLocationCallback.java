/*
 * Completes a 附近 block selection once a location request returns. On success it sets the tab to
 * the block tapped at click time and submits that block's code with the new latitude,longitude
 * pair, without comparing the fix's city. On error it restores black tab text and closes the menu
 * without submitting anything.
 */
package com.ralsanex.fj.options.menus;

import com.baidu.location.BDLocation;
import com.ralsanex.fj.R;
import com.ralsanex.fj.utils.LocationUtils;

import cn.com.quademex.views.dropDownMenu.MenuItem;

class DistrictLocationCallback implements LocationUtils.LocationCallback {
    final DistrictBlockClickListener listener;
    /**
     * Position captured at click time, used to look up the block when the callback fires.
     */
    final int position;

    DistrictLocationCallback(DistrictBlockClickListener listener, int position){
        this.listener = listener;
        this.position = position;
    }
    @Override
    public void onLocation(BDLocation location) {
        listener.menu.setTabText(listener.menu.blockOptions.get(position).getName());
        listener.menu.setItems(new MenuItem("blockList", listener.menu.blockOptions.get(position).getCode())
                , new MenuItem("MbaiduYX", location.getLatitude() + "," + location.getLongitude()));
    }

    @Override
    public void onError(String msg) {
        listener.menu.setTextUnselectedColor(R.color.black);
        listener.menu.closeMenu();
    }
}
