/*
 * Builds the area dropdown, a two-pane picker whose left list shows districts or subway lines and
 * whose right list shows that district's blocks or that line's stations. Options are copied from
 * AppContext.searchOptions into lists handed to the adapters, and updateBlockList and
 * updateStationList refill those lists and notify. The visible indicator icon decides which mode
 * is active. The committed indexes are restored through updateSelection whenever the menu opens or
 * a mode tab is tapped. A city change on the RxBus triggers requestOptions, and applySearchParams
 * drives the lists from saved search parameters.
 */
package com.ralsanex.fj.options.menus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.options.adapter.BlockListAdapter;
import com.ralsanex.fj.options.adapter.DistinctListAdapter;
import com.ralsanex.fj.options.adapter.SingleSelectAdapter;
import com.ralsanex.fj.options.adapter.StationListAdapter;
import com.ralsanex.fj.options.adapter.SubwayListAdapter;
import com.ralsanex.fj.search.bean.OptionsBean;
import com.ralsanex.fj.utils.SearchParams;
import com.ralsanex.fj.utils.http.ApiClient;

import java.util.ArrayList;
import java.util.List;

import cn.com.quademex.utils.PreferenceUtils;
import cn.com.quademex.utils.rxbus.RxBus;
import cn.com.quademex.views.dropDownMenu.DropDownMenuFragment;
import rx.Subscriber;
import rx.Subscription;

@SuppressLint("ValidFragment")
public class DistrictMenu extends DropDownMenuFragment implements View.OnClickListener {


    @Bind(R.id.tv_district)
    TextView tv_district;
    @Bind(R.id.iv_district)
    ImageView iv_district;
    @Bind(R.id.tv_subway)
    TextView tv_subway;
    @Bind(R.id.iv_subway)
    ImageView iv_subway;

    @Bind(R.id.ll_dist_subway)
    LinearLayout ll_dist_subway;

    @Bind(R.id.lv_left)
    ListView lv_left;
    @Bind(R.id.lv_right)
    ListView lv_right;

    /**
     * Handed to the district adapter; this class only clears and refills it and never reassigns
     * it.
     */
    ArrayList<OptionsBean.DistinctBlockOptionBean> distinctOptions = new ArrayList<>();  //区域选项
    /**
     * Blocks of the district currently loaded on the right, refilled by updateBlockList.
     */
    ArrayList<OptionsBean.DistinctBlockOptionBean.DataBean.BlockBean> blockOptions = new ArrayList<>();  //商圈选项
    DistinctListAdapter districtAdapter;
    BlockListAdapter blockAdapter;
    /**
     * Set by a district tap or by applySearchParams.
     */
    OptionsBean.DistinctBlockOptionBean selectedOption;
    /**
     * resetDistrict clears this to an empty string.
     */
    String selectedDistrictCode;

    ArrayList<OptionsBean.SubwayOptionBean> subwayOptions = new ArrayList<>();  //地铁选项
    SubwayListAdapter subwayAdapter;

    ArrayList<OptionsBean.SubwayOptionBean.DataBean.BlockBean> stationOptions = new ArrayList<>();  //站点
    StationListAdapter stationAdapter;

    /**
     * Committed selection, where -1 means none. setSelectedIndexes writes all four at once, and
     * updateSelection reads them to restore the highlights.
     */
    int selectedDistrictIndex = -1;
    int selectedBlockIndex = -1;
    String selectedSubwayCode;
    private int selectedSubwayIndex = -1;
    private int selectedStationIndex = -1;

    /**
     * Name of the last tapped district; DistrictItemClickListener compares it with "不限".
     */
    String selectedName;

    Context context;
    /**
     * Pending options request, which requestOptions cancels before starting another.
     */
    private Subscriber requestSubscription;

    /**
     * The Context is kept for color lookups and the options request. The constructor sets only tab
     * colors and icons, because the views do not exist until onCreateMenuView.
     */
    public DistrictMenu(Context cxt) {
        context = cxt;

        setTextSelectedColor(R.color.price_red);
        setUnselectedIcon(R.mipmap.filter_down);
        setTabIcon(R.mipmap.filter_down);
        setSelectedIcon(R.mipmap.filter_up);

    }

    @Override
    protected View onCreateMenuView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.menu_fragment, null);

        // Views must be bound before bindEvents and initAdapters run, since both use them.
        ButterKnife.bind(this, view);

        bindEvents();
        initAdapters();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Ends the RxBus subscription made in bindEvents, so city changes stop reaching this menu
        // once its view is gone.
        if (optionsSubscription != null && !optionsSubscription.isUnsubscribed())
            optionsSubscription.unsubscribe();
    }

    private void bindEvents() {
        tv_district.setOnClickListener(this);
        tv_subway.setOnClickListener(this);
        optionsSubscription = RxBus.getInstance().toObservable().subscribe(new CityChangeAction(this));
    }

    private void initAdapters() {
        distinctOptions.clear();
        subwayOptions.clear();
        // With no district options the method returns before any adapter is created, and all
        // adapters stay null.
        if (AppContext.searchOptions == null || TextUtils.isEmpty(AppContext.searchOptions.toString())
                || AppContext.searchOptions.getDistinct_block_option() == null
                || AppContext.searchOptions.getDistinct_block_option().size() == 0)
            return;
        distinctOptions.addAll(AppContext.searchOptions.getDistinct_block_option());
        subwayOptions.addAll(AppContext.searchOptions.getSubway_option());
        stationAdapter = new StationListAdapter(getActivity(), stationOptions);
        blockAdapter = new BlockListAdapter(getActivity(), blockOptions);
        districtAdapter = new DistinctListAdapter(getActivity(), distinctOptions);
        subwayAdapter = new SubwayListAdapter(getActivity(), subwayOptions);
        // With no subway lines, the district/subway switch is hidden and the district adapters are
        // attached directly. Otherwise the simulated tap on the district tab enters district mode
        // and sets the item listeners.
        if (subwayOptions.size() == 0) {
            ll_dist_subway.setVisibility(View.GONE);
            lv_left.setAdapter(districtAdapter);
            lv_right.setAdapter(blockAdapter);
        } else  {
            tv_district.performClick();
        }

    }


    /**
     * Refills both option lists from AppContext.searchOptions and notifies the adapters. It relies
     * on initAdapters having created the adapters and on searchOptions being non-null.
     */
    public void refreshData() {
        distinctOptions.clear();
        distinctOptions.addAll(AppContext.searchOptions.getDistinct_block_option());
        districtAdapter.notifyDataSetChanged();

        subwayOptions.clear();
        subwayOptions.addAll(AppContext.searchOptions.getSubway_option());
        subwayAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onMenuOpen() {
        super.onMenuOpen();
        // Restores the committed highlights each time the menu opens, once options exist.
        if (AppContext.searchOptions != null) {
            updateSelection();
        }

    }

    @Override
    protected String getTabTitle() {
        return "区域";
    }


    /**
     * Switches between district and subway mode. The visibility of iv_district and iv_subway set
     * here is what updateSelection later reads to tell which mode is active.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_district:      //区域
                tv_district.setTextColor(getActivity().getResources().getColor(R.color.text_red));
                iv_district.setVisibility(View.VISIBLE);
                tv_subway.setTextColor(getActivity().getResources().getColor(R.color.text_black));
                iv_subway.setVisibility(View.INVISIBLE);

                lv_left.setAdapter(districtAdapter);
                lv_left.setOnItemClickListener(new DistrictItemClickListener(this));

                // Clearing before setAdapter makes the right list start empty in the new mode;
                // updateSelection below reloads it when a left row is committed.
                if (blockOptions.size() > 0) {
                    blockOptions.clear();

                }
                lv_right.setAdapter(blockAdapter);
                lv_right.setOnItemClickListener(new DistrictBlockClickListener(this));

                updateSelection();
                break;
            case R.id.tv_subway:      //地铁
                tv_subway.setTextColor(ContextCompat.getColor(context, R.color.text_red));
                iv_subway.setVisibility(View.VISIBLE);
                tv_district.setTextColor(ContextCompat.getColor(context, R.color.text_black));
                iv_district.setVisibility(View.INVISIBLE);
                lv_left.setAdapter(subwayAdapter);
                lv_left.setOnItemClickListener(new SubwayLineClickListener(this));

                if (stationOptions.size() > 0) {
                    stationOptions.clear();
                }
                lv_right.setAdapter(stationAdapter);
                lv_right.setOnItemClickListener(new SubwayStationClickListener(this));
                updateSelection();
                break;
            default:
                break;
        }
    }


    /**
     * Restores highlights for the active mode. In subway mode with a saved line, the line row is
     * clicked, its stations are loaded and the saved station is highlighted without a click. In
     * district mode the saved row is clicked unless it is "不限", because that click would commit
     * and publish items again; its blocks are then loaded and the saved block highlighted.
     */
    private void updateSelection() {
        if (iv_subway.getVisibility() == View.VISIBLE && selectedSubwayIndex != -1) {
            selectLeft(selectedSubwayIndex);
            updateStationList(subwayOptions.get(selectedSubwayIndex).getData().getBlock());
            if (selectedStationIndex != -1) {
                selectRightItem(selectedStationIndex, false);
            }

        } else if (iv_district.getVisibility() == View.VISIBLE && selectedDistrictIndex != -1) {
            selectLeftItem(selectedDistrictIndex, !"不限".equals(distinctOptions.get(selectedDistrictIndex).getName()));

            updateBlockList(distinctOptions.get(selectedDistrictIndex).getData().getBlock());
            if (selectedBlockIndex != -1) {
                selectRightItem(selectedBlockIndex, false);
            }
        } else {
            // With nothing committed, row 0 is clicked and -1 removes any highlight on the right.
            selectLeft(0);
            ((SingleSelectAdapter) lv_right.getAdapter()).setSelectedPosition(-1);
        }
    }

    /**
     * Pass -1 for any level with no selection; a "不限" tap stores only the district index.
     */
    void setSelectedIndexes(int selectedDistrictIndex, int selectedBlockIndex, int selectedSubwayIndex, int selectedStationIndex) {
        this.selectedDistrictIndex = selectedDistrictIndex;
        this.selectedBlockIndex = selectedBlockIndex;
        this.selectedSubwayIndex = selectedSubwayIndex;
        this.selectedStationIndex = selectedStationIndex;
    }


    /**
     * Replays saved search parameters onto the lists. A hot block is tried first, then, in order:
     * a district with or without a block, a subway line with a station, a distance, and keywords
     * alone. Each case simulates a tab tap first, so the right adapters and listeners are in place
     * before rows are selected and clicked.
     */
    public void applySearchParams(SearchParams searchparams, boolean isLeftHot) {
        // Since && binds tighter than ||, the subway part needs both line and station, while a
        // district or a distance alone is enough.
        if (!TextUtils.isEmpty(searchparams.district) || !TextUtils.isEmpty(searchparams.subway) && !TextUtils.isEmpty(searchparams.station)
                || !TextUtils.isEmpty(searchparams.distance) || distinctOptions == null) {
            if (isLeftHot) {
                tv_district.performClick();
                for (int i = 0; i < distinctOptions.size(); i++) {
                    if (distinctOptions.get(i).getName().equals("热门商圈")) {
                        selectLeft(i);
                        updateBlockList(distinctOptions.get(i).getData().getBlock());
                        for (int j = 0; j < blockOptions.size(); j++) {
                            // Hot blocks carry a combined code: district "A" with block "B"
                            // matches the code "A-B".
                            if (blockOptions.get(j).getCode().equals(searchparams.district + "-" + searchparams.block)) {
                                setTabTextWithColor(blockOptions.get(j).getName(), ContextCompat.getColor(context, R.color.price_red));
                                selectRight(j);
                                break;
                            }
                        }
                        break;
                    }
                }

            } else {
                if (!TextUtils.isEmpty(searchparams.district)) {
                    tv_district.performClick();
                    for (int i = 0; i < distinctOptions.size(); i++) {
                        if (distinctOptions.get(i).getData().getCode().equals(searchparams.district)) {
                            selectLeft(i);
                            selectedOption = distinctOptions.get(i);
                            updateBlockList(distinctOptions.get(i).getData().getBlock());
                            // With a block parameter, the block whose code matches is clicked and
                            // named on the tab. Without one, the first pass through the loop names
                            // the district on the tab and clicks block 0, so an empty block list
                            // selects nothing.
                            for (int j = 0; j < blockOptions.size(); j++) {
                                if (!TextUtils.isEmpty(searchparams.block)) {
                                    if (blockOptions.get(j).getCode().equals(searchparams.block)) {
                                        setTabTextWithColor(blockOptions.get(j).getName(), ContextCompat.getColor(context, R.color.price_red));
                                        selectRight(j);
                                        break;
                                    }
                                } else if (!TextUtils.isEmpty(searchparams.district)) {
                                    setTabTextWithColor(distinctOptions.get(i).getName(), ContextCompat.getColor(context, R.color.price_red));
                                    selectRight(0);
                                    break;
                                }

                            }
                        }
                    }
                } else if (!TextUtils.isEmpty(searchparams.subway) && !TextUtils.isEmpty(searchparams.station)) {
                    tv_subway.performClick();
                    for (int i = 0; i < subwayOptions.size(); i++) {
                        if (subwayOptions.get(i).getData().getCode().equals(searchparams.subway)) {
                            selectLeft(i);
                            updateStationList(subwayOptions.get(i).getData().getBlock());
                            for (int j = 0; j < stationOptions.size(); j++) {
                                if (stationOptions.get(j).getCode().equals(searchparams.station)) {
                                    selectRight(j);
                                    setTabText(stationOptions.get(j).getName());
                                    setTabTextWithColor(stationOptions.get(j).getName(), ContextCompat.getColor(context, R.color.price_red));
                                    break;
                                }
                            }
                        }
                    }
                } else if (!TextUtils.isEmpty(searchparams.distance)) {
                    // Distance choices are looked up among the blocks of left row 0, which the
                    // click from selectLeft(0) loads through the district listener.
                    tv_district.performClick();
                    selectLeft(0);
                    for (int j = 0; j < blockOptions.size(); j++) {
                        if (blockOptions.get(j).getCode().equals(searchparams.distance)) {
                            selectRight(j);
                            break;
                        }
                    }
                } else if (!TextUtils.isEmpty(searchparams.keyWords)) {
                    // With only keywords, the tab shows its default title.
                    setTabText("区域");
                }
            }
        }
    }




    /**
     * Replaces the contents of the right-hand block list; null or empty input leaves it empty.
     * blockAdapter must already exist.
     */
    void updateBlockList(List<OptionsBean.DistinctBlockOptionBean.DataBean.BlockBean> block) {
        blockOptions.clear();
        if (block != null && block.size() > 0) blockOptions.addAll(block);
        blockAdapter.notifyDataSetChanged();
    }


    void updateStationList(List<OptionsBean.SubwayOptionBean.DataBean.BlockBean> block) {
        stationOptions.clear();
        if (block != null && block.size() > 0) stationOptions.addAll(block);
        stationAdapter.notifyDataSetChanged();
    }

    private void selectLeft(int i) {
        selectLeftItem(i, true);
    }

    /**
     * Highlights row i and scrolls to it. When performClick is true, it also runs the left list's
     * item listener as if the row were tapped. getChildAt counts only the rows currently on
     * screen.
     */
    private void selectLeftItem(int i, boolean performClick) {
        ((SingleSelectAdapter) lv_left.getAdapter()).setSelectedPosition(i);
        lv_left.setSelection(i);
        if (performClick)
            lv_left.performItemClick(lv_left.getChildAt(i), i, lv_left.getItemIdAtPosition(i));
    }

    private void selectRight(int i) {
        selectRightItem(i, true);
    }

    /**
     * Package-visible so DistrictItemClickListener can restore a block highlight without a click;
     * an i of -1 clears the highlight.
     */
    void selectRightItem(int i, boolean performClick) {
        ((SingleSelectAdapter) lv_right.getAdapter()).setSelectedPosition(i);
        lv_right.setSelection(i);
        if (performClick)
            lv_right.performItemClick(lv_right.getChildAt(i), i, lv_right.getItemIdAtPosition(i));
    }

    /**
     * Clears the committed district selection. The lists are touched only while they show district
     * adapters: row 0 is clicked there and the right highlight is cleared.
     */
    public void resetDistrict() {
        selectedDistrictCode = "";
        selectedDistrictIndex = -1;
        selectedBlockIndex = -1;

        if (lv_left.getAdapter() instanceof DistinctListAdapter) selectLeft(0);
        if (lv_right.getAdapter() instanceof BlockListAdapter) selectRightItem(-1, false);

        setTextUnselectedColor(R.color.text_black);
        setTabTextWithColor("区域", ContextCompat.getColor(context, R.color.text_black));
    }


    /**
     * Subscription to RxBus events, made in bindEvents and ended in onDestroyView.
     */
    private Subscription optionsSubscription;

    /**
     * Called by CityChangeAction. A pending request is cancelled first, so only the newest
     * response reaches an OptionsSubscriber. The stored optionsVersion is sent, or "0" when none
     * is stored.
     */
    final void requestOptions() {
        if (requestSubscription != null && !requestSubscription.isUnsubscribed()) {
            requestSubscription.unsubscribe();
            requestSubscription = null;
        }
        requestSubscription = new OptionsSubscriber(this, context);
        if (TextUtils.isEmpty(PreferenceUtils.getString(context, "optionsVersion"))) {
            ApiClient.getInstance(context).getSearchOptions(requestSubscription, AppContext.cityCode, "0");
        } else {
            ApiClient.getInstance(context).getSearchOptions(requestSubscription, AppContext.cityCode, PreferenceUtils.getString(context, "optionsVersion"));
        }

    }
}
