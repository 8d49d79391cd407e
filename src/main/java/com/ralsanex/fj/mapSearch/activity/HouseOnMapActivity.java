/*
 * Map-based house price search with a district menu and a price menu above a MapSearchFragment.
 * SearchParams holds the active filters: it is seeded from the launching intent's "q", replaced by
 * applyIntent when all menus are created or a new intent arrives, and edited by onMenusChanged.
 * Each menu change clears the map markers, rebuilds params and district code from all menu
 * selections, and posts a search 200 ms later. The search box and title icon open the search and
 * house-list screens.
 */
package com.ralsanex.fj.mapSearch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.quademex.views.dropDownMenu.DropDownMenuBar;
import cn.com.quademex.views.dropDownMenu.DropDownMenuFragment;
import cn.com.quademex.views.dropDownMenu.MenuItem;
import cn.com.quademex.views.dropDownMenu.MenuSelectResult;
import cn.com.quademex.views.dropDownMenu.OnMenusChangedListener;

import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.mapSearch.fragment.MapSearchFragment;
import com.ralsanex.fj.options.menus.DistrictMenu;
import com.ralsanex.fj.options.menus.PriceMenu;
import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.utils.SearchParams;
import com.ralsanex.fj.views.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class HouseOnMapActivity extends BaseActivity implements OnMenusChangedListener {

    @Bind(R.id.house_map_bar)
    DropDownMenuBar menuBar;
    @Bind(R.id.map_contentView)
    RelativeLayout mapContentView;
    DistrictMenu districtMenu;

    PriceMenu priceMenu;
    MapSearchFragment mapSearchFragment;
    /**
     * Set to the current time on every menu change, just before the delayed search is posted.
     */
    long lastSearchTime;
    /**
     * Created empty so decode in onCreate and onMenusChanged always has an object; applyIntent
     * replaces it with a new instance.
     */
    SearchParams searchParams = new SearchParams();
    /**
     * District value from the intent's "p" or from a district menu item; HouseListClickListener
     * passes it on as "p".
     */
    String districtCode;
    /**
     * True when the intent says so or the hot-business district item is selected; cleared whenever
     * the district menu changes.
     */
    boolean isBusiness;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_on_map);
        // Looked up right after setContentView and before ButterKnife.bind, since both need the
        // inflated layout.
        mapSearchFragment = (MapSearchFragment) getSupportFragmentManager().findFragmentById(R.id.house_map_frame);
        ButterKnife.bind(this);
        // Decoded here, then rebuilt from the same "q" by applyIntent once all menus exist.
        searchParams.decode(getIntent().getStringExtra("q"));
        initViews();
        initMenus();
        // applyIntent writes to the menus, so it waits until the bar reports all menus created.
        menuBar.setOnMenusCreatedListener(new ReloadIntentCallback(this));
    }

    protected void initViews() {
        ClearEditText searchInput = createSearchEditWithMargins("请输入小区名称/地址查询房价", false, AppUtils.dip2px(this, 45), AppUtils.dip2px(this, 45));
        searchInput.setOnClickListener(new MapSearchClickCallback(this));

        setTitleRight1WithBadge(R.mipmap.main_xiaoqu, new HouseListClickListener(this));
    }

    protected void initMenus() {

        List<DropDownMenuFragment> menus = new ArrayList<>();
        //添加区域菜单
        districtMenu = new DistrictMenu(this);
        // List order sets menu order: district first, price second.
        priceMenu = new PriceMenu();
        menus.add(districtMenu);
        menus.add(priceMenu);

        menuBar.setDropDownMenu(menus, mapContentView);
        menuBar.setOnMenusChangedListener(this);

        districtMenu.setOnViewCreatedListener(new DistrictMenuOpenListener(this));
        priceMenu.setOnViewCreatedListener(new AvgPriceSortListener(this));
        mapSearchFragment.setPendingAction(new ClearFilterRunnable(this));
        menuBar.setOnMenuOpenListener(new MenuSelectListener(this));
    }

    protected void applyIntent(Intent intent) {
        districtCode = intent.getStringExtra("p");
        // The searchParams field takes the intent's params, and the menus are updated to match.
        searchParams = SearchParams.builder(intent.getStringExtra("q"));
        isBusiness = intent.getBooleanExtra("isBusiness", false);
        // The menus must already exist here, which is why applyIntent runs from
        // ReloadIntentCallback and onNewIntent.
        districtMenu.applySearchParams(searchParams, isBusiness);
        priceMenu.selectPrice(searchParams.avgprice);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls menuBar and mapContentView.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 matches MapSearchClickCallback; the result goes to the map fragment,
        // not to searchParams.
        if (resultCode == RESULT_OK && requestCode == 100) {
            mapSearchFragment.applyIntent(data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the new intent's values are applied; getIntent() still returns the launching
        // intent.
        applyIntent(intent);
    }

    @Override
    public void onMenusChanged(List<MenuSelectResult> selectResults, MenuSelectResult changedMenu) {

        // Stays empty unless a district item supplies a value.
        String baidu = "";
        mapSearchFragment.clearMarkers();
        // Only the field tied to the changed menu is cleared before re-decoding, so values from
        // the other menu survive; a price change clears avgprice while block and subway values
        // stay.
        if (changedMenu.getMenuClass().equals(PriceMenu.class)) {
            searchParams.avgprice = "";
        } else if (changedMenu.getMenuClass().equals(DistrictMenu.class)) {
            searchParams.clearBlockAndSubWay();
            isBusiness = false;
        }

        // Walks the selected items of every menu, not only the changed one, so each change
        // re-applies all current selections.
        for (int i = 0; i < selectResults.size(); i++) {
            List<MenuItem> menuItems = selectResults.get(i).getItems();
            for (int j = 0; j < menuItems.size(); j++) {
                MenuItem menuItem = menuItems.get(j);
                // Two item names carry the same district value; the last one met wins.
                if (menuItem.getName().equals("DbaiduYX")) {
                    baidu = (String) menuItem.getValue();
                } else if (menuItem.getName().equals("MbaiduYX")) {
                    baidu = (String) menuItem.getValue();
                } else if (menuItem.getName().equals("hotBussiness")) {
                    // isBusiness is reset above when the district menu changes, then set here.
                    isBusiness = true;
                } else {
                    // Any other item's value is decoded into searchParams, adding its filter.
                    searchParams.decode(menuItem.getValue().toString());
                }
            }
        }

        // A district value counts only when the district menu is the one that changed; a price
        // change searches with an empty value.
        if (!changedMenu.getMenuClass().equals(DistrictMenu.class)) {
            baidu = "";
        }
        // Keeps the previous districtCode when the menus give no new value.
        if (!TextUtils.isEmpty(baidu)) {
            districtCode = baidu;
        }

        lastSearchTime = System.currentTimeMillis();
        Handler handler = new Handler(getMainLooper());
        // Runs the search 200 ms later on the main thread with the district value.
        handler.postDelayed(new DelayedSearchRunnable(this, baidu), 200);
    }
}
