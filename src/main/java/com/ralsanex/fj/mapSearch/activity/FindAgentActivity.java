/*
 * Map screen for finding agents: it puts the map fragment in agent mode, lets the search box open
 * SearchMainActivity for a result under request code 100, and on that result shows the chosen name
 * and passes the returned intent to the map fragment.
 */
package com.ralsanex.fj.mapSearch.activity;

import android.content.Intent;
import android.os.Bundle;

import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.mapSearch.fragment.MapSearchFragment;
import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.views.ClearEditText;

public class FindAgentActivity extends BaseActivity {

    ClearEditText searchInput;
    MapSearchFragment mapSearchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set on the launching intent before setContentView, which is where a fragment declared in
        // the layout is inflated.
        getIntent().putExtra("searchMode", MapSearchFragment.SearchMode.MODE_AGENT);
        setContentView(R.layout.activity_find_agent);
        initViews();
    }

    protected void initViews() {
        setTitleRight1WithBadge(R.mipmap.icon_chat, new ConversationClickListener(this));
        searchInput = createSearchEditWithMargins("请输入小区名称/地址找经纪人", false, AppUtils.dip2px(this, 45), AppUtils.dip2px(this, 45));
        searchInput.setOnClickListener(new SearchOpenCallback(this));
        // findFragmentById finds the fragment only because setContentView ran first; the cast
        // assumes R.id.map_frame holds a MapSearchFragment.
        mapSearchFragment = (MapSearchFragment) getSupportFragmentManager().findFragmentById(R.id.map_frame);
        // MODE_AGENT matches the searchMode extra set in onCreate.
        mapSearchFragment.setSearchMode(MapSearchFragment.SearchMode.MODE_AGENT);
        mapSearchFragment.setPendingAction(new ClearTextRunnable(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 100 is the request code SearchOpenCallback uses; data is read only on RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 100) {
            searchInput.setText(data.getStringExtra("name"));
            mapSearchFragment.applyIntent(data);
        }
    }

}
