/*
 * On a tap of the search field, it closes any open drop-down menu. It then opens
 * SearchMainActivity for a result under request code 100, with from=house_list as an extra.
 */
package com.ralsanex.fj.house.activity;

import android.content.Intent;

import com.ralsanex.fj.search.activity.SearchMainActivity;
import com.ralsanex.fj.views.ClearEditText;

class HouseListSearchListener implements ClearEditText.ClickListener {
    final HouseListActivity activity;

    HouseListSearchListener(HouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.menuBar.closeNotEmptyMenu();
        Intent intent = new Intent(activity, SearchMainActivity.class);
        intent.putExtra("from", "house_list");// 标识从房源列表调转到搜索页
        activity.startActivityForResult(intent, 100);
    }
}
