/*
 * Shows a paged list of communities filtered by a district menu, a price menu and a search
 * keyword, all gathered into the shared searchParams. Filters arrive from the launching intent's
 * "q" extra, from onNewIntent, from a result with request code 100, or from menu changes; each
 * path decodes into searchParams and, except menu changes, pushes it back into the menus. Menu
 * changes reset page to 1 and go through scheduleSearch, which collapses rapid requests into one,
 * while load-more increments page and requests at once. showCommunities fills the main list, or
 * swaps to the second list when the total row count is zero.
 */
package com.ralsanex.fj.house.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.quademex.utils.rxbus.RxBus;
import cn.com.quademex.views.dropDownMenu.DropDownMenuBar;
import cn.com.quademex.views.dropDownMenu.DropDownMenuFragment;
import cn.com.quademex.views.dropDownMenu.MenuItem;
import cn.com.quademex.views.dropDownMenu.MenuSelectResult;
import cn.com.quademex.views.dropDownMenu.OnMenusChangedListener;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.bean.CommunityBean;
import com.ralsanex.fj.house.adapter.NearCommunityAdapter;
import com.ralsanex.fj.house.bean.CommunityListBean;
import com.ralsanex.fj.options.menus.DistrictMenu;
import com.ralsanex.fj.options.menus.PriceMenu;
import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.utils.DelayedTask;
import com.ralsanex.fj.utils.SearchParams;
import com.ralsanex.fj.utils.http.ApiClient;
import com.ralsanex.fj.views.ClearEditText;
import com.ralsanex.fj.views.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class HouseListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnMenusChangedListener, RefreshLayout.OnLoadMoreListener {

    @Bind(R.id.listview)ListView listview;
    @Bind(R.id.listview_like)ListView listview_like;
    @Bind(R.id.footprogress)ProgressBar footprogress;
    @Bind(R.id.menubar)DropDownMenuBar menuBar;
    @Bind(R.id.contentView)RelativeLayout contentView;
    @Bind(R.id.refresh)RefreshLayout refresh;
    private ClearEditText searchEditText;

    /**
     * Set from the isBusiness extra or a hotBussiness menu item and passed to
     * districtMenu.applySearchParams; cleared when the district menu changes and after a result is
     * applied.
     */
    boolean business;

    private String pageParam;

    DistrictMenu districtMenu;
    private PriceMenu priceMenu;

    NearCommunityAdapter communityAdapter;
    /**
     * Page number sent as "n" + page. It is reset to 1 for every new filter and raised by
     * onLoadMore.
     */
    int page = 1;
    boolean canLoadMore = true;
    /**
     * Rows gathered across pages. It is cleared only when a page-1 response arrives, and the same
     * list is handed to whichever adapter is shown.
     */
    private List<CommunityBean> communities = new ArrayList<CommunityBean>();

    /**
     * The request in flight; loadCommunities unsubscribes it before starting another, so an older
     * response cannot overwrite newer results.
     */
    Subscriber searchSubscription;
    private Subscription eventSubscription;
    private StringBuilder filterBuilder;

    private boolean fromResult = false;

    SearchParams searchParams = new SearchParams();
    NearCommunityAdapter nearbyAdapter;

    String baiduXy;
    /**
     * Value of the last DbaiduYX or MbaiduYX menu item. When set, it replaces baiduXy as the last
     * argument of the list request.
     */
    String baiduYxFilter;
    private String baiduYxValue;
    private String fromPage;
    private boolean unusedFlag;
    /**
     * The pending delayed search, kept so a newer scheduleSearch call can cancel it.
     */
    private DelayedTask searchTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_list);
        ButterKnife.bind(this);
        baiduXy = getIntent().getStringExtra("baiduxy");
        pageParam = getIntent().getStringExtra("p");
        // searchParams must be decoded before initViews, which reads keyWords to fill the search
        // box.
        searchParams.decode(getIntent().getStringExtra("q"));
        // Kept so onDestroy can unsubscribe; without that, the listener would keep this activity
        // alive.
        eventSubscription = RxBus.getInstance().toObservable().subscribe(
                new HouseListCityChangeListener(this));
        initViews();
        initMenus();
        menuBar.setOnMenusCreatedListener(new HouseListMenuBarListener(this));
        // When a "p" extra is present, no search is scheduled here.
        if (TextUtils.isEmpty(pageParam)) {
            scheduleSearch();
        }
    }


    @Override
    protected void onNewIntent(Intent intent ){
        super.onNewIntent(intent);
        applyIntent(intent);
    }

    /**
     * 初始化刷新控件、搜索框和地图按钮
     **/
    private void initViews() {
        // Pull-to-refresh is switched off, so the layout serves only as the load-more trigger for
        // listview.
        refresh.setEnabled(false);
        refresh.initLoadMore(listview);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        searchEditText = createSearchEditWithMargins("\u8bf7\u8f93\u5165\u5c0f\u533a\u540d\u79f0/\u5730\u5740\u67e5\u8be2\u623f\u4ef7", false, AppUtils.dip2px(this, 45), AppUtils.dip2px(this, 45));
        searchEditText.setOnClickListener(new HouseListSearchListener(this));
        // The keyword shows in the box with every lowercase "o" removed; the same rule is used in
        // applyIntent and onActivityResult.
        if (null != searchParams.keyWords) {
            searchEditText.setText(searchParams.keyWords.replace("o", ""));
        }
        setTitleRight1Icon(R.mipmap.goto_map, new HouseListMapClickListener(this));
    }

    protected void applyIntent(Intent intent) {
        // 根据 Intent 中的筛选条件更新菜单
        business = intent.getBooleanExtra("isBusiness", false);
        searchParams.decode(intent.getStringExtra("q"));
        if (!TextUtils.isEmpty(searchParams.keyWords)) {
            searchEditText.setText(searchParams.keyWords.replace("o", ""));
        }
        // The menus are synced from the freshly decoded searchParams, but no search is scheduled
        // here.
        districtMenu.applySearchParams(searchParams, business);
        priceMenu.selectPrice(searchParams.avgprice);
    }

    final void scheduleSearch() {
        // Cancelling the pending task before starting a new one means several calls within the 200
        // delay start a single HouseListLoadTask, from the last call.
        if (searchTimer != null && searchTimer.isPending()) {
            searchTimer.cancel();
        }
        searchTimer = new DelayedTask(new HouseListLoadTask(this), 200).start();
    }

    private void loadCommunities() {
        if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
            searchSubscription.unsubscribe();
            searchSubscription = null;
        }
        searchSubscription = new HouseListCallback(this, this);
        // With no filters, the request is "n1" plus baiduXy. With filters, say searchParams gives
        // "a1-p2" and page is 2, it becomes "n2-a1-p2" plus baiduYxFilter.
        if (TextUtils.isEmpty(searchParams.toString()) && TextUtils.isEmpty(baiduYxFilter)) {
            ApiClient.getInstance(this).getCommunityList(searchSubscription, "n" + page, AppContext.cityCode, baiduXy);
        } else {
            ApiClient.getInstance(this).getCommunityList(searchSubscription, "n" + page + "-" + searchParams.toString(),
                    AppContext.cityCode, baiduYxFilter);
        }
    }

    void showCommunities(CommunityListBean data) {
        // Page 1 marks a new query, so earlier rows are dropped; later pages append.
        if (page == 1) {
            communities.clear();
        }
        communities.addAll(data.getList());
        // A zero total hides the main list and shows listview_like, which uses the same
        // communities list, under a no-data header.
        if (data.getTotal_rows() == 0) {
            refresh.setVisibility(View.GONE);
            listview_like.setVisibility(View.VISIBLE);
            //无数据时的默认显示
            View header = LayoutInflater.from(this).inflate(R.layout.no_data_header, null);
            // A header is inflated on each call, but only the first is attached, so repeated empty
            // results do not stack headers.
            if (listview_like.getHeaderViewsCount() == 0) {
                listview_like.addHeaderView(header);
            }
            //无数据时附近小区的推荐
            nearbyAdapter = new NearCommunityAdapter(this, communities);
            listview_like.setAdapter(nearbyAdapter);
            nearbyAdapter.notifyDataSetChanged();
            listview_like.setOnItemClickListener(new HouseListItemClickListener(this));
            return;
        } else {
            refresh.setVisibility(View.VISIBLE);
            listview_like.setVisibility(View.GONE);
        }
        // The adapter is created once and afterwards only given the list again.
        if (communityAdapter == null) {
            communityAdapter = new NearCommunityAdapter(this, communities);
            listview.setAdapter(communityAdapter);
        } else {
            communityAdapter.setCommunities(communities);
        }

        listview.setOnItemClickListener(new HouseListItemTrackListener(this));

        // Load-more stays on only while fewer rows are held than the server total. For example, 20
        // of 25 keeps it on, and 25 of 25 turns it off.
        refresh.setLoadMoreEnable(communities == null || communities.size() >= data.getTotal_rows() ? false : true);
    }

    protected void initMenus() {
        List<DropDownMenuFragment> menuList = new ArrayList<DropDownMenuFragment>();
        districtMenu = new DistrictMenu(this);
        priceMenu = new PriceMenu();

        menuList.add(districtMenu);
        menuList.add(priceMenu);
        menuBar.setDropDownMenu(menuList, contentView);
        menuBar.setOnMenusChangedListener(this);
        menuBar.setOnMenuOpenListener(new HouseListMenuListener(this));
    }

    @Override
    public void onMenusChanged(List<MenuSelectResult> fragments, MenuSelectResult selector) {
        // A menu choice drops any typed keyword, so keyword and menu filters are not combined.
        if (!TextUtils.isEmpty(searchEditText.getText())) {
            searchEditText.setText("");
            searchEditText.setHint("\u8bf7\u8f93\u5165\u5c0f\u533a\u6216\u5730\u5740");
            searchParams.keyWords = "";
        }
        // Only the field of the menu that changed is cleared. The loop below then rebuilds it from
        // the current selections.
        if (selector.getMenuClass().equals(PriceMenu.class)) {
            searchParams.avgprice = "";
        } else if (selector.getMenuClass().equals(DistrictMenu.class)) {
            searchParams.clearBlockAndSubWay();
            business = false;
        }
        filterBuilder = new StringBuilder();
        for (int index = 0; index < fragments.size(); index++) {
            MenuSelectResult result = fragments.get(index);
            List<MenuItem> items = result.getItems();
            for (int itemIndex = 0; itemIndex < items.size(); itemIndex++) {
                MenuItem item = items.get(itemIndex);
                // The DbaiduYX, MbaiduYX and hotBussiness items are taken out of the filter
                // string. baiduYxValue is not reset first, so an earlier value survives when
                // neither item is selected.
                if (item.getName().equals("DbaiduYX")) {
                    baiduYxValue = (String) item.getValue();
                } else if (item.getName().equals("MbaiduYX")) {
                    baiduYxValue = (String) item.getValue();
                } else if (item.getName().equals("hotBussiness")) {
                    business = true;
                } else {
                    if (!TextUtils.isEmpty((CharSequence) item.getValue())) {
                        // Other non-empty values are joined with "-". For example, "a1" then "p3"
                        // gives "a1-p3".
                        if (!TextUtils.isEmpty(filterBuilder)){
                             filterBuilder.append("-");
                        }
                        filterBuilder.append((CharSequence) item.getValue());
                    }
                }
            }
        }
        baiduYxFilter = baiduYxValue;
        searchParams.decode(filterBuilder.toString());
        // A changed filter always restarts at page 1, and the list is scrolled back to the top.
        page = 1;
        scheduleSearch();
        listview.setSelection(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 100 is applied.
        if (resultCode == RESULT_OK && requestCode == 100) {
            fromResult = true;
            fromPage = data.getStringExtra("from");
            // The district menu is reset before the returned params are applied, so no earlier
            // selection is left over.
            districtMenu.resetDistrict();
            searchParams.decode(data.getStringExtra("q"));
            districtMenu.applySearchParams(searchParams, data.getBooleanExtra("isBusiness", false));
            // A reload happens only when the result carries a keyword; it calls loadCommunities
            // directly, without the delay.
            if (!TextUtils.isEmpty(searchParams.keyWords)) {
                searchEditText.setText(searchParams.keyWords.replace("o", ""));
                page = 1;
                loadCommunities();
            }
            business = false;
        }
    }



    @Override protected void onDestroy() {
        // Both subscriptions are dropped before unbinding, so no callback touches views after they
        // are nulled. eventSubscription is always set in onCreate.
        if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
            searchSubscription.unsubscribe();
        }
        if (!eventSubscription.isUnsubscribed()) {
            eventSubscription.unsubscribe();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override public void onRefresh() {

    }

    @Override public void onLoadMore() {
        // The page is raised before the request, so the request asks for the next page;
        // showCommunities then appends because page is not 1.
        page++;
        loadCommunities();
    }
}
