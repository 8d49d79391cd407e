/*
 * Lists the houses for sale in one community, or for one agent when an agentid extra is given,
 * with a three-menu filter bar, pull-to-refresh and paged load-more. Menu changes rebuild the
 * condition string, reset to page 1 and go through scheduleReload. scheduleReload replaces any
 * pending DelayedTask with a new one, while refresh and load-more call loadData directly. Each
 * request cancels the previous pendingSubscription and sends page, community or agent, and
 * condition as one "-"-joined query. renderHouseList replaces or extends houseList depending on
 * the page.
 */
package com.ralsanex.fj.house.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.quademex.views.dropDownMenu.DropDownMenuBar;
import cn.com.quademex.views.dropDownMenu.DropDownMenuFragment;
import cn.com.quademex.views.dropDownMenu.MenuItem;
import cn.com.quademex.views.dropDownMenu.MenuSelectResult;
import cn.com.quademex.views.dropDownMenu.OnMenusChangedListener;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.bean.HouseBean;
import com.ralsanex.fj.house.adapter.HouseAdapter;
import com.ralsanex.fj.house.bean.HouseListBean;
import com.ralsanex.fj.options.menus.AreaSortMenu;
import com.ralsanex.fj.options.menus.HouseTypeMenu;
import com.ralsanex.fj.options.menus.TotalPriceOrderMenu;
import com.ralsanex.fj.utils.DelayedTask;
import com.ralsanex.fj.utils.http.ApiClient;
import com.ralsanex.fj.views.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SaleHouseListActivity extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener, OnMenusChangedListener, RefreshLayout.OnLoadMoreListener {
	@Bind(R.id.listview)
	ListView listview;
	@Bind(R.id.menubar)
	DropDownMenuBar menuBar;
	@Bind(R.id.contentView)
	RelativeLayout contentView;
	@Bind(R.id.refresh)
	RefreshLayout refresh;
	
	private String communityName;

	HouseAdapter listAdapter;
	@Bind(R.id.view)
	View view;
	TextView houseNumberView;
	private View headerView;
	/**
	 * Filter codes joined with "-", or empty when none are chosen. loadData appends it after the
	 * community id.
	 */
	String condition = "";
	
	private HouseListBean houseListBean;	
	private TotalPriceOrderMenu priceMenu;
    HouseTypeMenu houseTypeMenu;
    private AreaSortMenu areaMenu;
    /**
     * Current sort codes from the two sort menus. Choosing one sort resets the other menu when it
     * is active and clears that menu's code.
     */
    private String areaSort = null;
	private String totalPriceSort = null;
    String sinaId;
    String agentId;
    /**
     * Page number starting at 1, sent as "n"+page. Refresh and menu changes reset it to 1, and
     * load-more increments it.
     */
    int page = 1;
    /**
     * Taken from the "roomtype" extra. When it is set, onCreate does not schedule the first load.
     */
    String roomType=null;


	private DelayedTask debounceTimer;
	/**
	 * Shared with listAdapter, so renderHouseList changes it in place and then notifies the
	 * adapter.
	 */
	private List<HouseBean> houseList = new ArrayList<HouseBean>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_activity_house_list);
		ButterKnife.bind(this);
		communityName = getIntent().getStringExtra("communityName");
		sinaId = getIntent().getStringExtra("sinaid");
		agentId = getIntent().getStringExtra("agentid");
		roomType = getIntent().getStringExtra("roomtype");
		setTitleText(communityName);
		initListView();
		initMenus();
		if(TextUtils.isEmpty(roomType)){
			scheduleReload();
		}
	}

	private void initListView() {
		refresh.initLoadMore(listview);
		refresh.setOnRefreshListener(this);
		refresh.setOnLoadMoreListener(this);
		// The menu bar is hidden for agent listings; the agent query in loadData does not use
		// condition either.
		if(TextUtils.isEmpty(agentId)){
			menuBar.setVisibility(View.VISIBLE);
		}else{
			menuBar.setVisibility(View.GONE);
		}
		headerView = View.inflate(this, R.layout.header_new_house_list, null);
		houseNumberView = (TextView)headerView.findViewById(R.id.house_number);
		// The header is added before setAdapter, which older ListView versions require.
		listview.addHeaderView(headerView);
		listAdapter = new HouseAdapter(this, houseList);
		listview.setEmptyView(view);
		listview.setAdapter(listAdapter);
		listview.setOnItemClickListener(new SaleHouseItemClickListener(this));
	}

    protected void initMenus() {
        List<DropDownMenuFragment> menuList = new ArrayList<>();
        houseTypeMenu = new HouseTypeMenu(getApplicationContext());
        priceMenu = new TotalPriceOrderMenu();
        areaMenu = new AreaSortMenu();
        menuList.add(houseTypeMenu);
        menuList.add(priceMenu);
        menuList.add(areaMenu);
        menuBar.setDropDownMenu(menuList, contentView);
        menuBar.setOnMenusChangedListener(this);
        houseTypeMenu.setSelectListener(new SaleHouseTypeMenuListener(this));
    }

	private void scheduleReload() {
		// Cancelling a pending task before starting a new one means a quick burst of calls leaves
		// only the last task running.
		if (debounceTimer != null && debounceTimer.isPending())
			debounceTimer.cancel();
		debounceTimer = new DelayedTask(new SaleHouseLoadTask(SaleHouseListActivity.this), 200)
		.start();
	}
	

	private void loadData() {
		// Unsubscribing the in-flight request keeps its response from arriving after the new
		// request has started.
		if (pendingSubscription != null && !pendingSubscription.isUnsubscribed()) {
			pendingSubscription.unsubscribe();
			pendingSubscription = null;
		}
		pendingSubscription = new SaleHouseListActivityObserver(this, SaleHouseListActivity.this);
		// Example queries: agent "42" on page 2 gives "i1-n2-uu42", and community "123" with
		// condition "x-y" on page 1 gives "i1-n1-mi123-x-y".
		if(!TextUtils.isEmpty(agentId)){
			ApiClient.getInstance(this).getHouseList(pendingSubscription, "i1-n"+page+"-uu"+agentId,AppContext.cityCode);
		}else{
			if (!TextUtils.isEmpty(condition)) {
				ApiClient.getInstance(this).getHouseList(pendingSubscription, "i1-n"+page+"-mi"+sinaId+"-"+condition, AppContext.cityCode);
			} else {
				ApiClient.getInstance(this).getHouseList(pendingSubscription, "i1-n"+page+"-mi"+sinaId, AppContext.cityCode);
			}
		}
	}

	void renderHouseList(HouseListBean houseListBean) {
		// A null list leaves houseList unchanged and turns load-more off.
		if(houseListBean.getList()!=null){
			// Page 1 replaces the shown houses, and later pages append to them.
			if (page == 1)
				houseList.clear();
			houseList.addAll(houseListBean.getList());
			listAdapter.notifyDataSetChanged();
		}
		// For example, with a count of 25 and 20 houses held, load-more is enabled. After page 2
		// adds 5 more, 25 is no longer below 25, so it turns off.
		refresh.setLoadMoreEnable(houseListBean.getList() != null
				&& houseList.size() < houseListBean.getCount());
	}

	@Override
	protected void onDestroy() {
		// Unbinding before super.onDestroy sets the bound view fields to null.
		ButterKnife.unbind(this);
		super.onDestroy();
	}
	
	@Override
	public void onMenusChanged(List<MenuSelectResult> parent,
			MenuSelectResult child) {

		// Local: resetting the other sort menu below calls this method again before this call ends.
		StringBuilder conditionBuilder = new StringBuilder();
		// Every item of every menu is walked. Sort items only update areaSort or totalPriceSort,
		// and each other non-empty value is appended with "-" between values.
		for (int i = 0; i < parent.size(); i++) {
			List<MenuItem> items = parent.get(i).getItems();
			for (int j = 0; j < items.size(); j++) {
				MenuItem item = items.get(j);
				if (item.getName().equals("AreaSortMenu")) {
					areaSort = (String) item.getValue();
				} else if (item.getName().equals(
						"TotalPricesSortMenu")) {
					totalPriceSort = (String) item.getValue();
				} else {
					if (!TextUtils.isEmpty((CharSequence) item.getValue())) {
						if (!TextUtils.isEmpty(conditionBuilder)) {
							conditionBuilder.append("-");
						}
						conditionBuilder.append((CharSequence) item.getValue());
					}
				}
			}
		}

		// The code of the menu just changed goes last, and the other sort menu is reset when its
		// state is not 0. For example, filter "r2" with area sort "s1" gives "r2-s1".
		if (child.getMenuClass().equals(AreaSortMenu.class)) {
			if (!TextUtils.isEmpty(conditionBuilder.toString())) {
				conditionBuilder.append("-" + areaSort);
			} else {
				conditionBuilder.append(areaSort);
			}
			if (priceMenu.getState() != 0) {
				priceMenu.refresh();
				totalPriceSort = null;
			}
		}
		if (child.getMenuClass().equals(TotalPriceOrderMenu.class)) {// 总价排序

			if (!TextUtils.isEmpty(conditionBuilder.toString())) {
				conditionBuilder.append("-" + totalPriceSort);
			} else {
				conditionBuilder.append(totalPriceSort);
			}

			if (areaMenu.getState() != 0) {
				areaMenu.refresh();
				areaSort = null;
			}
		}
		// A room type change keeps both existing sort codes and appends whichever of them are
		// non-empty.
		if (child.getMenuClass().equals(HouseTypeMenu.class)) {//户型
			if (!TextUtils.isEmpty(areaSort)) {
				conditionBuilder.append("-" + areaSort);
			}
			if (!TextUtils.isEmpty(totalPriceSort)) {
				conditionBuilder.append("-" + totalPriceSort);
			}
		}

		// A leading separator appears when there are no filter codes but a sort code follows. For
		// example, "-s1" becomes "s1".
		if (conditionBuilder.toString().startsWith("-")) {
			conditionBuilder.deleteCharAt(0);
		}

		// A trailing separator appears when an empty sort code is appended. For example, "r2-"
		// becomes "r2".
		if (conditionBuilder.toString().endsWith("-")) {
			conditionBuilder.deleteCharAt(conditionBuilder.toString().length() - 1);
		}

		condition = conditionBuilder.toString();
		// A new filter starts again from page 1 and scrolls the list to its top.
		page = 1;
		scheduleReload();
		listview.setSelection(0);
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the request, so the response is rendered as an appended
		// page.
		page = page + 1;
		loadData();
		
	}
	@Override
	public void onRefresh() {
		// Resetting to page 1 makes renderHouseList clear the list before adding the results.
		page = 1;
		loadData();
	}
}
