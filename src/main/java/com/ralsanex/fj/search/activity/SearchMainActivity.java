/*
 * Search screen with a keyword box, recent history kept in a local ORMLite table, and option grids
 * for hot business areas, districts and subway lines. How a pick is routed depends on the "from"
 * extra. For "house_list" it mostly returns a query to the caller through setResult. For "main" it
 * mostly opens HouseListActivity directly. For any other value it returns map parameters (zoom, q,
 * name). History reads, writes and deletes are all scoped to AppContext.cityCode.
 */
package com.ralsanex.fj.search.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.house.activity.CommunityDetailActivity;
import com.ralsanex.fj.house.activity.HouseListActivity;
import com.ralsanex.fj.search.adapter.BlockGridAdapter;
import com.ralsanex.fj.search.adapter.DistrictGridAdapter;
import com.ralsanex.fj.search.adapter.SearchResultGridAdapter;
import com.ralsanex.fj.search.adapter.SearchResultListAdapter;
import com.ralsanex.fj.search.adapter.SubwayGridAdapter;
import com.ralsanex.fj.search.bean.OptionsBean;
import com.ralsanex.fj.search.bean.SearchResultBean;
import com.ralsanex.fj.utils.DatabaseHelper;
import com.ralsanex.fj.utils.KeyboardResizer;
import com.ralsanex.fj.utils.http.ApiClient;
import com.ralsanex.fj.views.ClearEditText;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the single item-click listener for the result list and the four grids, dispatching
 * in onItemClick on the parent view's id.
 */
public class SearchMainActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    @Bind(R.id.search_iv)
    ImageView search_iv;
    @Bind(R.id.search_edittext)
    ClearEditText search_editText;
    @Bind(R.id.search_history_gv)
    GridView searchHistoryGv;
    @Bind(R.id.search_history)
    LinearLayout searchHistory;
    @Bind(R.id.search_business_gv)
    GridView searchBusinessGv;
    @Bind(R.id.search_business)
    LinearLayout searchBusiness;
    @Bind(R.id.search_city_gv)
    GridView searchCityGv;
    @Bind(R.id.search_city)
    LinearLayout searchCity;
    @Bind(R.id.search_metro_gv)
    GridView searchMetroGv;
    @Bind(R.id.search_metro)
    LinearLayout searchMetro;
    @Bind(R.id.search_sv)
    ScrollView searchSv;
    @Bind(R.id.search_result)
    ListView searchResult;


    /**
     * Set to this activity in onCreate; used for adapters, intents and the database helper.
     */
    Context context;

    /**
     * Up to 8 newest history rows for the current city; null until loadHistory's query succeeds.
     * Positions in searchHistoryGv index into it.
     */
    private List<SearchResultBean> historyList;
    /**
     * Package-visible. Positions in the searchResult list index into it, so it must match what
     * that list displays.
     */
    List<SearchResultBean> searchResults;

    /**
     * Blocks of the "热门商圈" district entry shown in searchBusinessGv. Stays null when no such entry
     * exists.
     */
    private List<OptionsBean.DistinctBlockOptionBean.DataBean.BlockBean> blockList;
    /**
     * Copy of the district options without the "热门商圈", "附近" and "不限" entries. Positions in
     * searchCityGv index into it, and it is passed whole to DistrictListActivity.
     */
    private List<OptionsBean.DistinctBlockOptionBean> districtOptions;
    private List<OptionsBean.SubwayOptionBean> subwayOptions;

    SearchResultListAdapter adapter;

    /**
     * Null if the DAO lookup fails; loadHistory then skips, and saveHistory retries the lookup.
     */
    private Dao<SearchResultBean, Integer> historyDao;

    /**
     * Value of the "from" extra. It may be "house_list", "main", another value or null; it decides
     * both option loading and result routing.
     */
    private String fromSource;

    /**
     * Kept so that a newer keyword can cancel a request that is still in flight.
     */
    private BaseSubscriber searchSubscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = SearchMainActivity.this;
        setContentViewDirect(R.layout.activity_search_main);
        KeyboardResizer.assistActivity(this);
        // Binding has to come before initViews and loadHistoryAndOptions, which dereference the
        // bound views.
        ButterKnife.bind(this);

        // May be null. Every comparison is written as literal.equals(fromSource), so null falls
        // into the default branches.
        fromSource = getIntent().getStringExtra("from");

        initViews();
        loadHistoryAndOptions();

    }

    /**
     * Text changes, the IME search action and the search icon are routed to helper listener
     * classes. The result list and all four grids share this activity as their item-click
     * listener.
     */
    private void initViews() {
        search_editText.addTextChangedListener(new MainSearchTextWatcher(this));
        search_editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        search_editText.setOnEditorActionListener(new SearchEditorActionListener(this));

        search_iv.setOnClickListener(new SearchClickListener(this));

        searchResult.setOnItemClickListener(this);
        searchHistoryGv.setOnItemClickListener(this);
        searchBusinessGv.setOnItemClickListener(this);
        searchCityGv.setOnItemClickListener(this);
        searchMetroGv.setOnItemClickListener(this);
    }

    /**
     * Gets the history DAO, asks for the soft keyboard, and loads history for every caller. Option
     * grids are loaded only for the house_list and main callers; any other caller instead gets a
     * hint for community name/address input and no option sections.
     */
    private void loadHistoryAndOptions() {
        try {
            historyDao = DatabaseHelper.getInstance(this).getDao(SearchResultBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Requests that the soft keyboard be shown when this window takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        loadHistory();
        if ("house_list".equals(fromSource)) {
            loadOptions();
        } else if ("main".equals(fromSource)) {
            loadOptions();
        } else {
            search_editText.setHint("输入小区名称/地址找经纪人");
        }
    }


    /**
     * An unfinished previous request is unsubscribed before the new one starts, so results for an
     * older keyword are not delivered after a newer search begins. The query is limited to
     * AppContext.cityCode, and the last argument is passed empty.
     */
    final void searchCommunities(String searchWord) {

        if (searchSubscriber != null && !searchSubscriber.isUnsubscribed()) {
            searchSubscriber.unsubscribe();
            searchSubscriber = null;
        }
        searchSubscriber = new SearchResultSubscriber(this, this);
        ApiClient.getInstance(this).getSearchResults(searchSubscriber, searchWord, AppContext.cityCode, "");
    }

    @Override
    @OnClick({R.id.cancel_tv, R.id.search_history_delete})
    public void onClick(View v) {
        // Cancel simply closes the screen. Delete removes every history row for the current city,
        // leaving other cities' rows, and then hides the history section. If the delete fails, the
        // section stays visible and a toast is shown.
        switch (v.getId()) {
            case R.id.cancel_tv://取消
                finish();
                break;
            case R.id.search_history_delete://清空搜索历史
                DeleteBuilder<SearchResultBean, Integer> builder = historyDao.deleteBuilder();
                try {
                    builder.where().eq("cityCode", AppContext.cityCode);
                    builder.delete();
                    searchHistory.setVisibility(View.GONE);
                } catch (SQLException e) {
                    e.printStackTrace();
                    showToast("删除失败");
                }
                break;
        }
    }


    /**
     * Queries newest-first by ID descending, capped at 8 rows and filtered to the current city. If
     * the DAO is null or the query fails, nothing is bound and the history section keeps its
     * layout visibility.
     */
    private void loadHistory() {
        if (historyDao != null) {
            try {
                QueryBuilder<SearchResultBean, Integer> qb = historyDao.queryBuilder();
                qb.limit((long) 8);
                qb.orderBy("ID", false);

                Where<SearchResultBean, Integer> such = qb.where();
                such.eq("cityCode", AppContext.cityCode);

                //执行查询并返回所有符合结果的数据列表
                historyList = qb.query();

            } catch (SQLException e) {
                e.printStackTrace();
            }
            if (historyList != null && historyList.size() > 0) {
                searchHistory.setVisibility(View.VISIBLE);
                searchHistoryGv.setAdapter(new SearchResultGridAdapter(context, historyList));
            }
        }
    }

    /**
     * Builds the grids from the cached AppContext.searchOptions; when that is null, no option
     * section is shown.
     */
    private void loadOptions() {
        if (AppContext.searchOptions != null) {
            //商圈
            List<OptionsBean.DistinctBlockOptionBean> districtBlockList = AppContext.searchOptions.getDistinct_block_option();
            if (null != districtBlockList) {

                // Entries are removed from a copy, so the loop over districtBlockList keeps stable
                // indices while filtering.
                districtOptions = new ArrayList<>();
                districtOptions.addAll(districtBlockList);

                for (int i = 0; i < districtBlockList.size(); i++) {
                    if ("热门商圈".equals(districtBlockList.get(i).getName())) {
                        searchBusiness.setVisibility(View.VISIBLE);
                        blockList = districtBlockList.get(i).getData().getBlock();
                        searchBusinessGv.setAdapter(new BlockGridAdapter(context, blockList));

                        // remove(Object) drops the first equal element. Example: options [热门商圈,
                        // 附近, A, 不限, B] leave districtOptions as [A, B].
                        districtOptions.remove(districtBlockList.get(i));

                    } else if ("附近".equals(districtBlockList.get(i).getName())) {

                        districtOptions.remove(districtBlockList.get(i));

                    } else if ("不限".equals(districtBlockList.get(i).getName())) {

                        districtOptions.remove(districtBlockList.get(i));

                    }
                }
                // The district section is shown even if filtering removed every entry, which
                // leaves an empty grid.
                searchCity.setVisibility(View.VISIBLE);
                searchCityGv.setAdapter(new DistrictGridAdapter(context, districtOptions));
            }


            //地铁
            subwayOptions = AppContext.searchOptions.getSubway_option();
            // The subway section appears only when there is at least one line.
            if (subwayOptions != null && subwayOptions.size() > 0) {
                searchMetro.setVisibility(View.VISIBLE);
                searchMetroGv.setAdapter(new SubwayGridAdapter(context, subwayOptions));
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.search_result:
                // Only picks from live results are written to history. Picks made from history are
                // reopened without adding another row.
                SearchResultBean bean = searchResults.get(position);
                //保存历史记录
                saveHistory(bean);

                openResult(bean);
                break;
            case R.id.search_history_gv:
                bean = historyList.get(position);
                openResult(bean);
                break;
            case R.id.search_business_gv:
                // A business-grid pick carries the block code alone as q, with isBusiness set. The
                // main caller opens the house list directly, while other callers receive it as
                // this screen's result.
                OptionsBean.DistinctBlockOptionBean.DataBean.BlockBean block = blockList.get(position);
                Intent intent = new Intent();
                intent.putExtra("isBusiness", true);
                intent.putExtra("from", "search");
                intent.putExtra("q", block.getCode());
                intent.putExtra("p", block.getBaidu_y() + "," + block.getBaidu_x());
                if ("main".equals(fromSource)) {
                    intent.setClass(SearchMainActivity.this, HouseListActivity.class);
                    startActivity(intent);
                } else {
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.search_city_gv:
                // Positions at or beyond the list size are ignored. Request code 1 is shared by
                // the district and subway pickers, and onActivityResult does not tell them apart.
                if (position < districtOptions.size()) {
                    Intent intent_city = new Intent(context, DistrictListActivity.class);
                    intent_city.putExtra("list", (Serializable) districtOptions);
                    intent_city.putExtra("position", position);
                    startActivityForResult(intent_city, 1);
                }
                break;
            case R.id.search_metro_gv:
                if (position < subwayOptions.size()) {
                    Intent intent_subway = new Intent(context, SubwayListActivity.class);
                    intent_subway.putExtra("list", (Serializable) subwayOptions);
                    intent_subway.putExtra("position", position);
                    startActivityForResult(intent_subway, 1);
                }
                break;
        }
    }

    /**
     * Forwards the picker's result intent. For the main caller, the intent is retargeted to
     * HouseListActivity and started with the picker's extras kept (from, q, p). For other callers
     * it is passed back unchanged and this screen finishes. Non-OK results, such as backing out of
     * the picker, leave the search screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if ("main".equals(fromSource)) {
                data.setClass(SearchMainActivity.this, HouseListActivity.class);
                startActivity(data);
            } else {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    /**
     * Retries the DAO lookup if the one in onCreate failed. It then stamps the bean with the
     * current city so that loadHistory and the clear action find it, and inserts it as a new row.
     */
    private void saveHistory(SearchResultBean bean) {
        if (null == historyDao) {
            try {
                historyDao = DatabaseHelper.getInstance(context).getDao(SearchResultBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        bean.setCityCode(AppContext.cityCode);
        try {
            historyDao.create(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Routing depends on the caller and the bean type. For house_list, district and block picks
     * are returned as a q value, while any other type opens CommunityDetailActivity and leaves
     * this screen open. For main, every type starts an activity and returns early without
     * finishing.
     */
    private void openResult(SearchResultBean bean) {
        Intent intent = new Intent();
        if ("house_list".equals(fromSource)) {
            if ("district".equals(bean.getType())) {
                intent.putExtra("from", "search");
                // A district pick becomes "a" plus its mark, e.g. mark 12 gives "a12". A block
                // pick adds "-b" and the block mark, e.g. districtmark 12 and mark 5 give
                // "a12-b5".
                intent.putExtra("q", "a" + bean.getMark());
            } else if ("block".equals(bean.getType())) {
                intent.putExtra("from", "search");
                intent.putExtra("q", "a" + bean.getDistrictmark() + "-b" + bean.getMark());
            } else {
                intent = new Intent(context, CommunityDetailActivity.class);
                intent.putExtra("sinaid", bean.getSina_id());
                startActivity(intent);
                return;
            }
        } else if ("main".equals(fromSource)) {
            if ("district".equals(bean.getType())) {
                intent = new Intent(context, HouseListActivity.class);
                intent.putExtra("from", "search");
                intent.putExtra("q", "a" + bean.getMark());
                startActivity(intent);
                return;
            } else if ("block".equals(bean.getType())) {
                intent = new Intent(context, HouseListActivity.class);
                intent.putExtra("from", "search");
                intent.putExtra("q", "a" + bean.getDistrictmark() + "-b" + bean.getMark());
                startActivity(intent);
                return;
            } else {
                intent = new Intent(context, CommunityDetailActivity.class);
                intent.putExtra("sinaid", bean.getSina_id());
                startActivity(intent);
                return;
            }
        } else {
            // Map callers get a zoom level that grows with precision: 14 for a district, 16 for a
            // block, 18 for a community. For example, districtid 3 and blockid 7 give q
            // "i1-ak3-bk7", and the name joins district and block with "-".
            if ("district".equals(bean.getType())) {
                intent.putExtra("zoom", 14);
                intent.putExtra("q", "i1-ak" + bean.getDistrictid());
                intent.putExtra("name", bean.getDistrictname());
            } else if ("block".equals(bean.getType())) {
                intent.putExtra("zoom", 16);
                intent.putExtra("q", "i1-ak" + bean.getDistrictid() + "-bk" + bean.getBlockid());
                intent.putExtra("name", bean.getDistrictname() + "-" + bean.getBlockname());
            } else {
                intent.putExtra("zoom", 18);
                intent.putExtra("q", "i1-mi" + bean.getSina_id());
                intent.putExtra("name", bean.getCommunityname());
            }
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Empty input only shows a toast. The keyword is prefixed with "o", e.g. "park" gives q
     * "opark". The house_list caller gets it back as the result; any other caller gets
     * HouseListActivity opened with this screen kept open, and that intent carries no "from"
     * extra.
     */
    final void submitKeyword() {
        String key = search_editText.getText().toString();
        if (TextUtils.isEmpty(key)) {
            showToast("请输入关键字");
            return;
        }
        if ("house_list".equals(fromSource)) {
            Intent intent = new Intent();
            intent.putExtra("from", "search");
            intent.putExtra("q", "o" + key);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(this, HouseListActivity.class);
            intent.putExtra("q", "o" + key);
            startActivity(intent);
        }
    }


    @Override
    protected void onDestroy() {
        // Releases Butter Knife's view references after the base class teardown.
        super.onDestroy();

        ButterKnife.unbind(this);
    }
}
