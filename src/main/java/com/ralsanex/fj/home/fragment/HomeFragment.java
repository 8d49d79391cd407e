/*
 * Builds the home tab. On resume it may request home data for the current city and client id
 * through ApiClient, with a HomeBeanSubscriber as the receiver. showHome fills the monthly market
 * figures and the followed-community grid, and on the first show of each view it also builds the
 * district radio buttons and the ranking pager. loadHome clears needsRefresh before sending, and
 * onDestroyView sets it again and clears districts, so a recreated view loads and builds
 * everything afresh. An RxBus subscription made in onCreateView feeds HomeEventSubscriber, and
 * every tap on a bound view reaches onBindClick, which logs an analytics event and opens an
 * activity.
 */
package com.ralsanex.fj.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.quademex.utils.KeyboardLayoutHelper;
import cn.com.quademex.utils.rxbus.RxBus;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.attention.activity.AttentionCommunityActivity;
import com.ralsanex.fj.base.BaseFragment;
import com.ralsanex.fj.home.activity.BuyHouseNewsActivity;
import com.ralsanex.fj.home.activity.DistrictManagerActivity;
import com.ralsanex.fj.home.activity.SelectCityActivity;
import com.ralsanex.fj.home.adapter.AttentionAdapter;
import com.ralsanex.fj.home.bean.DistrictBean;
import com.ralsanex.fj.home.bean.HomeBean;
import com.ralsanex.fj.house.activity.HouseListActivity;
import com.ralsanex.fj.house.activity.HouseMarketActivity;
import com.ralsanex.fj.house.activity.RiseDownActivity;
import com.ralsanex.fj.house.bean.MarketBean;
import com.ralsanex.fj.house.fragment.MarketFragment;
import com.ralsanex.fj.mapSearch.activity.HouseOnMapActivity;
import com.ralsanex.fj.mine.activity.AuthLoginActivity;
import com.ralsanex.fj.search.activity.SearchMainActivity;
import com.ralsanex.fj.utils.CityDataManager;
import com.ralsanex.fj.utils.DistrictDbManager;
import com.ralsanex.fj.utils.http.ApiClient;
import com.ralsanex.fj.views.FixScrollView;
import com.ralsanex.fj.views.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class HomeFragment extends BaseFragment {
    @Bind(R.id.scrollview)
    FixScrollView scrollview;
    @Bind(R.id.tv_choose_city)
    TextView tv_choose_city;
    @Bind(R.id.gv_attention)
    GridView gv_attention;
    @Bind(R.id.vp_ranking_tabs)
    PagerSlidingTabStrip vp_ranking_tabs;
    @Bind(R.id.vp_ranking)
    ViewPager vp_ranking;
    @Bind(R.id.tv_mouth)
    TextView tv_mouth;
    @Bind(R.id.tv_average_price)
    TextView tv_average_price;
    @Bind(R.id.tv_ranking)
    TextView tv_ranking;
    @Bind(R.id.tv_chengjiao)
    TextView tv_chengjiao;
    @Bind(R.id.tv_chengjiao_unit)
    TextView tv_chengjiao_unit;

    @Bind(R.id.linear_last_month)
    LinearLayout linear_last_month;
    @Bind(R.id.rd_district)
    RadioGroup rd_district;

    @Bind(R.id.include_attention)
    View include_attention;
    @Bind(R.id.search_layout)
    View search_layout;
    @Bind(R.id.statusbar)
    View statusbar;

    private View rootView;
    AttentionAdapter attentionAdapter;
    private Subscriber homeSubscriber;
    HomeBean homeBean;
    /**
     * Null until initDistricts runs, and null again after onDestroyView. showHome treats null as
     * the sign to build the districts and the pager.
     */
    List<DistrictBean> districts;
    RankingPagerAdapter rankingAdapter;
    /**
     * The district code and id sent to RiseDownActivity. initDistricts resets them to null and 0,
     * which is the id of the default entry.
     */
    String districtCode;
    int districtId;

    /**
     * loadHome sends a request only while this is true, and it clears the flag before sending.
     * Later resumes, including one while a request is in flight, therefore send nothing until the
     * flag is set again, as onDestroyView does.
     */
    boolean needsRefresh = true;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_home, null);
        // Binding must come before the setText below, because tv_choose_city is null until bound.
        ButterKnife.bind(this, rootView);
        tv_choose_city.setText(AppContext.cityName);
        // Each onCreateView makes a new subscription, and it is kept so that onDestroyView can
        // cancel it.
        eventSubscription = RxBus.getInstance().toObservable().subscribe(new HomeEventSubscriber(this));
        // City data is initialised only while search options are absent, using the application
        // context and the current city code.
        if (AppContext.searchOptions == null) {
            CityDataManager.initCityData(getActivity().getApplicationContext(), AppContext.cityCode);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passing false means a load triggered by resume shows no progress dialog.
        loadHome(false);
    }

    /**
     * 调用家首页接口数据
     */
    void loadHome(boolean isfinish) {
        // Any pending request is unsubscribed before a new one starts, so its response is no
        // longer delivered to this fragment.
        if (needsRefresh) {
            if (homeSubscriber != null && !homeSubscriber.isUnsubscribed()) {
                homeSubscriber.unsubscribe();
                homeSubscriber = null;
            }
            // isfinish both decides whether the progress dialog shows and is passed on to
            // HomeBeanSubscriber.
            if (isfinish)
                showProgressDialog();
            needsRefresh = false;
            homeSubscriber = new HomeBeanSubscriber(this, getActivity(), isfinish);
            ApiClient.getInstance(getActivity()).getHomeData(homeSubscriber, KeyboardLayoutHelper.getClientId(getActivity().getApplicationContext()), AppContext.cityCode);
        }
    }

    /**
     * 展示数据
     */
    void showHome(HomeBean homeBean) {
        // The HomeBean is stored because initDistricts reads its market info for the ranking
        // pager.
        this.homeBean = homeBean;

        tv_mouth.setVisibility(View.VISIBLE);
        tv_chengjiao.setVisibility(View.VISIBLE);
        tv_average_price.setVisibility(View.VISIBLE);
        tv_chengjiao_unit.setVisibility(View.VISIBLE);
        linear_last_month.setVisibility(View.VISIBLE);
        scrollview.setFixView(search_layout);
        scrollview.addAlphaView(search_layout);
        scrollview.addAlphaView(statusbar);
        scrollview.setOnScrollListener(new HomeScrollListener(this));
        tv_mouth.setText(homeBean.getMonth());
        tv_average_price.setText(homeBean.getMarket_info().getCityavgprice());
        // An empty or null ratesign counts as 1. A value of 1 shows the rate in text_red with "+",
        // and any other integer shows it in down_color with "-"; for example, ratesign "0" and
        // monthrate "2.5" give "-2.5". A ratesign that is not an integer makes parseInt throw
        // NumberFormatException.
        String monthrate = homeBean.getMarket_info().getRatesign();
        if (Integer.parseInt(TextUtils.isEmpty(monthrate) ? "1" : monthrate) == 1) {
            tv_ranking.setTextColor(getActivity().getResources().getColor(R.color.text_red));
            tv_ranking.setText("+" + homeBean.getMarket_info().getMonthrate());
        } else {
            tv_ranking.setTextColor(getActivity().getResources().getColor(R.color.down_color));
            tv_ranking.setText("-" + homeBean.getMarket_info().getMonthrate());
        }
        if (getChildFragmentManager().getFragments() != null)
            getChildFragmentManager().getFragments().clear();
        // A null or empty followed list hides the whole attention block. Otherwise a fresh adapter
        // is built from the list on each call, and item taps go to an AttentionItemClickListener.
        if (homeBean.getFocus_community() == null || homeBean.getFocus_community().size() == 0) {
            include_attention.setVisibility(View.GONE);
        } else {
            include_attention.setVisibility(View.VISIBLE);
            attentionAdapter = new AttentionAdapter(getActivity().getApplicationContext(), homeBean.getFocus_community());
            gv_attention.setAdapter(attentionAdapter);
            gv_attention.setOnItemClickListener(new AttentionItemClickListener(this));
        }
        // Districts and the ranking pager are built only on the first show of each view. Later refreshes keep
        // the existing buttons and pages.
        if (districts == null)
            initDistricts();
    }

    /**
     * 初始化行政区域
     */
    private void initDistricts() {
        // The selection is reset to the default entry first, so what the ranking-more tap sends
        // matches the checked button.
        districtId = 0;
        districtCode = null;
        districts = null;
        // The list comes from queryBySelected(1) and must accept add, because the default entry is
        // inserted at index 0 and so always comes first.
        districts = DistrictDbManager.getInstance(getActivity().getApplicationContext()).queryBySelected(1);
        DistrictBean defdistrict = new DistrictBean();
        // Each DistrictBean id becomes its button's view id, so ids must be distinct; the default
        // entry takes 0.
        defdistrict.setID(0);
        defdistrict.setName("全部");
        districts.add(0, defdistrict);
        // Old buttons are removed so that a rebuild does not add them twice.
        rd_district.removeAllViews();
        for (DistrictBean item : districts) {
            addDistrictButton(item);
        }

        // The default is checked before the listener is attached, so this first selection does not
        // reach DistrictCheckedListener.
        rd_district.clearCheck();
        rd_district.check(defdistrict.getID());
        rd_district.setOnCheckedChangeListener(new DistrictCheckedListener(this));
        // This uses the HomeBean stored by showHome, which must be set before this runs. With one
        // title, the pager has a single page.
        rankingAdapter = new RankingPagerAdapter(getChildFragmentManager(), homeBean.getMarket_info());
        vp_ranking.setOffscreenPageLimit(3);
        vp_ranking.setAdapter(rankingAdapter);
        vp_ranking_tabs.setViewPager(vp_ranking);
    }

    /**
     * 添加行政区域选项
     */
    private void addDistrictButton(DistrictBean districtBean) {
        // The button is inflated with no parent, then added with width WRAP_CONTENT (-2) and
        // height MATCH_PARENT (-1). Its tag carries the DistrictBean, so code that holds the
        // button can get the bean back.
        RadioButton button = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_district_item, null);
        button.setId(districtBean.getID());
        button.setText(districtBean.getName());
        button.setTag(districtBean);
        rd_district.addView(button, -2, -1);
    }

    @OnClick({R.id.tv_community, R.id.tv_map, R.id.tv_detail, R.id.tv_ranking_more, R.id.tv_zihun, R.id.tv_search, R.id.linear_add, R.id.tv_choose_city, R.id.tv_manager})
    public void onBindClick(View view) {
        // Each branch logs a MobclickAgent event for the tap and then starts an activity. Ids that
        // are not listed do nothing.
        switch (view.getId()) {
            case R.id.tv_choose_city:
                MobclickAgent.onEvent(getActivity(), "Home_city_tap");
                Intent cityIntent = new Intent(getActivity(), SelectCityActivity.class);
                getActivity().startActivity(cityIntent);
                break;
            case R.id.tv_community://社区
                MobclickAgent.onEvent(getActivity(), "Home_xq_tap");
                getActivity().startActivity(new Intent(getActivity(), HouseListActivity.class));
                break;
            case R.id.linear_add://区域管理
                MobclickAgent.onEvent(getActivity(), "Home_plus_tap");
                Intent intent = new Intent(getActivity(), DistrictManagerActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.tv_map://地图找房
                MobclickAgent.onEvent(getActivity(), "Home_map_tap");
                getActivity().startActivity(new Intent(getActivity(), HouseOnMapActivity.class));
                break;
            case R.id.tv_search://搜索
                MobclickAgent.onEvent(getActivity(), "Home_searchbox_tap");
                Intent searchIntent = new Intent(getActivity(), SearchMainActivity.class);
                searchIntent.putExtra("from", "main");
                getActivity().startActivity(searchIntent);
                break;
            case R.id.tv_manager:// 社区关注管理
                MobclickAgent.onEvent(getActivity(), "Home_gl_tap");
                // When logged out, the login screen opens for a result with request code 100. When
                // logged in, the community list opens at once. Both paths use the fragment's own
                // start methods, so the result returns to this fragment.
                if (!AppContext.isLoggedIn()) {
                    Intent loginIntent = new Intent(getActivity(), AuthLoginActivity.class);
                    loginIntent.putExtra("from", "login");
                    startActivityForResult(loginIntent, 100);
                } else
                    startActivity(new Intent(getActivity(), AttentionCommunityActivity.class));
                break;
            case R.id.tv_detail:// 详情
                MobclickAgent.onEvent(getActivity(), "Home_xq_tap");
                Intent marketIntent = new Intent(getActivity(), HouseMarketActivity.class);
                marketIntent.putExtra("from", "detail");
                getActivity().startActivity(marketIntent);
                break;
            case R.id.tv_ranking_more:// 月成交榜更多
                MobclickAgent.onEvent(getActivity(), "Home_more_tap");
                Intent moreIntent = new Intent(getActivity(), RiseDownActivity.class);
                // Passes the current district code, the district id and the pager's current page.
                // Right after initDistricts these are null, 0 and 0.
                moreIntent.putExtra("districtCode", districtCode);
                moreIntent.putExtra("districtId", districtId);
                moreIntent.putExtra("currentItem", vp_ranking.getCurrentItem());
                moreIntent.putExtra("from", "Home");
                getActivity().startActivity(moreIntent);
                break;
            case R.id.tv_zihun:// 购房资讯
                MobclickAgent.onEvent(getActivity(), "Home_news_tap");
                getActivity().startActivity(new Intent(getActivity(), BuyHouseNewsActivity.class));
                break;
        }
    }


    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 100, the login started from the manager tap, goes on to
        // AttentionCommunityActivity. Any other result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    startActivity(new Intent(getActivity(), AttentionCommunityActivity.class));
                    break;
            }
        }
    }

    Subscription eventSubscription;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting needsRefresh and districts makes the next view send a fresh request and
        // rebuild the districts and pager. Both subscriptions are cancelled, so neither delivers
        // to this fragment once its view is gone.
        ButterKnife.unbind(this);
        needsRefresh = true;
        districts = null;
        if (eventSubscription != null && !eventSubscription.isUnsubscribed()) {
            eventSubscription.unsubscribe();
        }
        if (homeSubscriber != null && !homeSubscriber.isUnsubscribed()) {
            homeSubscriber.unsubscribe();
            homeSubscriber = null;
        }
    }

    /**
     * 月成交排行适配器
     */
    class RankingPagerAdapter extends FragmentPagerAdapter {

        /**
         * Has one page only, because titles has one entry. That page is a MarketFragment built
         * from this market info, and of the array's three slots only position 0 is used.
         */
        private MarketBean marketBean;
        private String[] titles;
        private MarketFragment[] fragments = new MarketFragment[3];

        public RankingPagerAdapter(FragmentManager fm, MarketBean marketBean) {
            super(fm);
            this.marketBean = marketBean;
            titles = new String[]{"月成交榜"};
        }

        public MarketFragment[] getFragments() {
            return fragments;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment
            // for this position. getFragment then reuses any page already cached here.
            return getFragment(position);
        }

        /**
         * The pager hands back the page an earlier adapter made when there is one (the child
         * fragment manager keeps it), so that page is kept here as this position's page.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            fragments[position] = (MarketFragment) super.instantiateItem(container, position);
            return fragments[position];
        }

        public MarketFragment getFragment(int position) {
            // MarketFragment.newInstance receives 2 and the market info. A page is made once per
            // slot and kept.
            if (fragments[position] == null) {
                fragments[position] = MarketFragment.newInstance(2, marketBean);
            }
            return fragments[position];
        }
    }
}
