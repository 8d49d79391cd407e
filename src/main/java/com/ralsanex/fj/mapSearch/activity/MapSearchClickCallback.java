/*
 * Search box handler for HouseOnMapActivity: logs an analytics event and opens SearchMainActivity
 * with "from" set to "main", expecting a result under request code 100, which the activity passes
 * to its map fragment.
 */
package com.ralsanex.fj.mapSearch.activity;

import android.content.Intent;

import com.ralsanex.fj.search.activity.SearchMainActivity;
import com.ralsanex.fj.views.ClearEditText;
import com.umeng.analytics.MobclickAgent;

class MapSearchClickCallback implements ClearEditText.ClickListener {
    final HouseOnMapActivity activity;
    MapSearchClickCallback(HouseOnMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        MobclickAgent.onEvent(activity, "Map_search_tap");

        Intent intent = new Intent(activity, SearchMainActivity.class);
        intent.putExtra("from", "main");
        activity.startActivityForResult(intent, 100);
    }
}
