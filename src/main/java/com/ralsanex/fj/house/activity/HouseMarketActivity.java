/*
 * Shows the housing market for the current city, or for one district and block when both are
 * passed in the intent. onCreate picks the request, and the single active subscriber feeds the
 * result into showMarket. showMarket fills the header, chart and hot-district rows and, on its
 * first run, builds the district radio buttons and the one-page fragment pager. The room-type
 * radio group switches the chart between the series of the cached market, and onDestroy cancels
 * both subscriptions before unbinding the views.
 */
package com.ralsanex.fj.house.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.quademex.utils.rxbus.RxBus;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.home.activity.DistrictManagerActivity;
import com.ralsanex.fj.home.bean.DistrictBean;
import com.ralsanex.fj.house.bean.MarketBean;
import com.ralsanex.fj.house.fragment.MarketFragment;
import com.ralsanex.fj.utils.DistrictDbManager;
import com.ralsanex.fj.utils.http.ApiClient;
import cn.com.quademex.utils.http.subscriber.BaseSubscriber;
import com.ralsanex.fj.views.MyCombinedChart;
import com.ralsanex.fj.views.PagerSlidingTabStrip;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class HouseMarketActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Holds the single in-flight market request; initViews and loadDistrictMarket cancel it before
     * replacing it, so only the latest request can call showMarket.
     */
    private Subscriber subscription;
    @Bind(R.id.tv_city)
    TextView tv_city;
    @Bind(R.id.tv_month_price)
    TextView tv_month_price;
    @Bind(R.id.tv_avgprice1)
    TextView tv_avgprice1;
    @Bind(R.id.tv_rate)
    TextView tv_rate;
    @Bind(R.id.layout_businiss_price)
    RelativeLayout layout_businiss_price;
    @Bind(R.id.linear_chengjiao_price)
    LinearLayout linear_chengjiao_price;
    @Bind(R.id.layout_high_sort)
    RelativeLayout layout_high_sort;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.linear_businiss_price)
    LinearLayout linear_businiss_price;
    @Bind(R.id.linear_high_sort)
    LinearLayout linear_high_sort;
    @Bind(R.id.tv_rate_sign)
    TextView tv_rate_sign;
    @Bind(R.id.iv_line1)
    ImageView iv_line1;
    @Bind(R.id.line2)
    ImageView line2;
    @Bind(R.id.bg_view1)
    View bg_view1;
    @Bind(R.id.line4)
    ImageView line4;
    @Bind(R.id.rd_district)
    RadioGroup rd_district;
    @Bind(R.id.rg_room_type)
    RadioGroup rg_room_type;
    @Bind(R.id.chart)
    MyCombinedChart mChart;
    /**
     * Stays null until the first market arrives; showMarket uses null as the signal to build the
     * district list, buttons and pager only once.
     */
    private List<DistrictBean> districts;
    MarketPagerAdapter pagerAdapter;
    /**
     * Last market received; onCheckedChanged and the high-sort click read it after showMarket has
     * run.
     */
    MarketBean market;
    private String district;
    private String block;

    /**
     * The request choice needs the intent extras, so it runs after ButterKnife.bind, which the
     * callbacks rely on for the view fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_housemarket);
        ButterKnife.bind(this);
        district = getIntent().getStringExtra("district");
        block = getIntent().getStringExtra("block");
        // The block request is used only when both district and block are non-empty; one missing
        // extra falls back to the city-wide market.
        if (!TextUtils.isEmpty(district) && !TextUtils.isEmpty(block)) {
            loadDistrictMarket();
        } else {
            initViews();
        }
        // Listens on the shared RxBus for the whole life of the activity; onDestroy unsubscribes
        // it.
        locationSubscription = RxBus.getInstance().toObservable().subscribe(new DistrictEventSubscriber(this));

        setTitleRight1WithBadge(R.mipmap.icon_chat, new ConversationOpenClickListener(this));
    }

    /**
     * Requests the city market for AppContext.cityCode and stores the response before displaying
     * it.
     */
    private void initViews() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        subscription = new BaseSubscriber<MarketBean>(this) {

            @Override
            public void onNext(MarketBean marketBean) {
                market = marketBean;
                showMarket(marketBean);
            }
        };
        ApiClient.getInstance(this).getMarket(subscription, AppContext.cityCode);
    }

    private void loadDistrictMarket() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        subscription = new BaseSubscriber<MarketBean>(this) {
            // Completion deliberately does nothing for the block request. The city request keeps
            // BaseSubscriber's own onCompleted.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(MarketBean marketBean) {
                market = marketBean;
                showMarket(marketBean);
            }
        };
        ApiClient.getInstance(this).getMarketBlock(subscription, AppContext.cityCode, district, block);
    }

    /**
     * Does nothing when the response is null. Otherwise it fills the header texts, chart, rate
     * arrow and hot-district rows, then builds the district tabs on the first call only.
     */
    void showMarket(MarketBean marketBean) {
        if (marketBean != null) {
            setTitleText(marketBean.getMarketname() + "市场行情");
            tv_city.setText(marketBean.getMarketname());
            tv_month_price.setText(marketBean.getMontavg());
            tv_avgprice1.setText(marketBean.getCityavgprice());
            if (marketBean.getMonthavgprice() != null) {
                mChart.setChartData(marketBean.getMonthavgprice().getAll());
                // The room-type listener is only registered when monthly series exist, so
                // onCheckedChanged can read market.getMonthavgprice().
                rg_room_type.setOnCheckedChangeListener(this);
            }
            // An empty rate sign counts as "0", which the check below treats as a fall.
            String rateSign = "0";
            if (!TextUtils.isEmpty(marketBean.getRatesign())) {
                rateSign = marketBean.getRatesign();
            }
            Drawable drawable = null;
            // Any sign below 1 gets the down arrow: "0" and "-1" show down and "1" shows up.
            if (Double.parseDouble(rateSign) < 1) {
                drawable = getResources().getDrawable(R.mipmap.jiantou_down);
            } else {
                drawable = getResources().getDrawable(R.mipmap.jiantou_up);
            }
            // setCompoundDrawables needs explicit bounds; the drawable's minimum size is used so
            // it draws at its natural size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_rate_sign.setCompoundDrawables(null, null, drawable, null);
            tv_rate.setText(marketBean.getMonthrate());
            // The hot-district section is hidden when the list is null or empty and shown
            // otherwise.
            if (marketBean.getHotDct() == null || marketBean.getHotDct().size() == 0) {
                linear_businiss_price.setVisibility(View.GONE);
            } else {
                linear_businiss_price.setVisibility(View.VISIBLE);
            }

            if (marketBean.getHotDct() != null) {
                for (int i = 0; i < marketBean.getHotDct().size(); ++i) {
                    View view = View.inflate(this, R.layout.item_market, null);
                    MarketBean.HotDct hotDct = marketBean.getHotDct().get(i);
                    TextView tv_block = (TextView) view.findViewById(R.id.tv_block);
                    tv_block.setText(hotDct.getDistrict() + "-" + hotDct.getBlock());
                    TextView tv_per_price = (TextView) view.findViewById(R.id.tv_per_price);
                    // The average price is wrapped in an HTML font tag so only the number takes
                    // the highlight color.
                    tv_per_price.setText(Html.fromHtml("<Font color='#EB333D'>" + hotDct.getDealavgprice() + "</Font>"));
                    TextView tv_rate = (TextView) view.findViewById(R.id.gouprate);
                    String hotRateSign = "0";
                    if (!TextUtils.isEmpty(hotDct.getRatesign())) {
                        hotRateSign = hotDct.getRatesign();
                    }
                    // An empty rate or "0%" shows a grey "-". Otherwise sign "-1" gives green text
                    // with a down arrow and "1" gives red text with an up arrow, both on the left.
                    // Any other sign leaves the text as the layout gives it.
                    if (TextUtils.isEmpty(hotDct.getRate()) || hotDct.getRate().equals("0%")) {
                        tv_rate.setTextColor(getResources().getColor(R.color.text_gray));
                        tv_rate.setText("-");
                    } else {
                        if (hotRateSign.equals("-1")) {
                            tv_rate.setText(hotDct.getRate());
                            tv_rate.setTextColor(getResources().getColor(R.color.green));
                            Drawable downArrow = getResources().getDrawable(R.mipmap.jiantou_down);
                            downArrow.setBounds(0, 0, downArrow.getMinimumWidth(), downArrow.getMinimumHeight());
                            tv_rate.setCompoundDrawables(downArrow, null, null, null);
                        } else if (hotRateSign.equals("1")) {
                            tv_rate.setText(hotDct.getRate());
                            tv_rate.setTextColor(getResources().getColor(R.color.text_red));
                            Drawable upArrow = getResources().getDrawable(R.mipmap.jiantou_up);
                            upArrow.setBounds(0, 0, upArrow.getMinimumWidth(), upArrow.getMinimumHeight());
                            tv_rate.setCompoundDrawables(upArrow, null, null, null);
                        }
                    }
                    // Each row gets its own listener holding that row's hot-district entry.
                    view.setOnClickListener(new HotDistrictClickListener(this, hotDct));
                    linear_chengjiao_price.addView(view);
                    // Separators go only between rows, so three districts give three rows and two
                    // lines.
                    if (i < marketBean.getHotDct().size() - 1) {
                        ImageView iv = new ImageView(this);
                        iv.setBackgroundResource(R.mipmap.line);
                        linear_chengjiao_price.addView(iv);
                    }
                }
            }
            // Later responses update the header and chart but keep the tabs and pager built from
            // the first one.
            if (districts == null){
                initDistricts();
            }
        }
    }

    /**
     * Reset to 0 and null by initDistricts and passed on to RiseDownActivity by the high-sort
     * click.
     */
    int districtId;
    String districtCode;

    /**
     * Loads the districts queried as selected, puts a synthetic "全部" entry with ID 0 at the front,
     * rebuilds one radio button per entry and selects the entry with ID 0. It then attaches the
     * pager adapter. The list returned by the query must accept add at index 0.
     */
    final void initDistricts() {
        districtId = 0;
        districtCode = null;
        districts = null;
        districts = DistrictDbManager.getInstance(this).queryBySelected(1);
        // Clears the fragment list the support manager returns before a new adapter is created on
        // it.
        if (getSupportFragmentManager().getFragments() != null) {
            getSupportFragmentManager().getFragments().clear();
        }
        DistrictBean districtBean = new DistrictBean();
        districtBean.setID(0);
        districtBean.setName("全部");
        districts.add(0, districtBean);
        // When the radio group is absent, the list is still loaded but no buttons, listener or
        // pager adapter are set up.
        if (rd_district != null) {
            rd_district.removeAllViews();
            for (DistrictBean district : districts) {
                addDistrictButton(district);
            }
            // The front entry is checked before the group's listener is attached, so this first
            // selection does not reach HouseMarketRadioListener.
            rd_district.clearCheck();
            rd_district.check(districtBean.getID());

            rd_district.setOnCheckedChangeListener(new HouseMarketRadioListener(this));
            // The adapter keeps the market as it is now; later responses do not reach the
            // fragments it creates.
            pagerAdapter = new MarketPagerAdapter(getSupportFragmentManager(), market);
            // A limit of 3 only matters with more than one page; with the single title now defined
            // the pager holds one page.
            pager.setOffscreenPageLimit(3);
            pager.setAdapter(pagerAdapter);
        }
    }

    /**
     * The button's view id is the district's ID, which is why the synthetic entry with ID 0 can be
     * selected with check(0). The bean is kept as the tag.
     */
    private void addDistrictButton(DistrictBean member) {
        RadioButton regionButton = (RadioButton) LayoutInflater.from(this).inflate(
                R.layout.fragment_home_district_item, null);
        regionButton.setId(member.getID());
        regionButton.setText(member.getName());
        regionButton.setTag(member);
        rd_district.addView(regionButton, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    @OnClick({R.id.layout_businiss_price, R.id.layout_high_sort, R.id.linear_add})
    public void onClick(View v) {
        switch (v.getId()) {
            // The district and block are passed only when the current market has both;
            // districtCode, districtId and the current pager page are always sent, with a marker
            // naming this screen as the source.
            case R.id.layout_high_sort:
                Intent intent = new Intent(this, RiseDownActivity.class);
                if (market != null && !TextUtils.isEmpty(market.getDistrict()) && !TextUtils.isEmpty(market.getBlock())) {
                    intent.putExtra("district2", market.getDistrict());
                    intent.putExtra("block2", market.getBlock());
                }
                intent.putExtra("districtCode", districtCode);
                intent.putExtra("districtId", districtId);
                intent.putExtra("currentItem", pager.getCurrentItem());
                intent.putExtra("from", "marketactivity");
                startActivity(intent);
                break;
            case R.id.layout_businiss_price:
                startActivity(new Intent(this, HotDctActivity.class));
                break;
            case R.id.linear_add:
                startActivity(new Intent(this, DistrictManagerActivity.class));
                break;
        }
        // Runs for every click, including the three ids handled above.
        super.onClick(v);
    }

    /**
     * Hides the header rows and dividers above the tabs: the hot-district header, the dividers,
     * the background view and the hot-district list.
     */
    final void hideHeaderViews() {
        layout_businiss_price.setVisibility(View.GONE);
        iv_line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        bg_view1.setVisibility(View.GONE);
        line4.setVisibility(View.GONE);
        linear_chengjiao_price.setVisibility(View.GONE);
    }

    /**
     * Each room-type button loads the matching series of the cached market into the chart; ids not
     * listed are ignored.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.rb_all_room:
                mChart.setChartData(market.getMonthavgprice().getAll());
                break;
            case R.id.rb_one_room:
                mChart.setChartData(market.getMonthavgprice().getRoom1());
                break;
            case R.id.rb_two_room:
                mChart.setChartData(market.getMonthavgprice().getRoom2());
                break;
            case R.id.rb_third_room:
                mChart.setChartData(market.getMonthavgprice().getRoom3());
                break;
            case R.id.rb_other_room:
                mChart.setChartData(market.getMonthavgprice().getOther());
                break;
        }
    }

    /**
     * Both subscriptions are cancelled before the views are unbound, so a late response or bus
     * event cannot reach nulled views.
     */
    @Override
    protected void onDestroy() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (locationSubscription != null && !locationSubscription.isUnsubscribed()) {
            locationSubscription.unsubscribe();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    private Subscription locationSubscription;

    /**
     * Pager adapter with one title, and so one page; fragments are cached by position and all
     * share the market given at construction.
     */
    class MarketPagerAdapter extends FragmentPagerAdapter {
        private String[] pageTitles;
        /**
         * Room for three fragments, more than the single page that getCount reports.
         */
        private MarketFragment[] fragments = new MarketFragment[3];
        private MarketBean market;

        public MarketPagerAdapter(FragmentManager fm, MarketBean market) {
            super(fm);
            this.market = market;
            pageTitles = new String[]{"月成交榜"};
        }

        public MarketFragment[] getFragments() {
            return fragments;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }

        @Override
        public int getCount() {
            return pageTitles.length;
        }

        /**
         * Creates the fragment for a position on first request and returns the cached one
         * afterwards; every position gets newInstance(2, market).
         */
        @Override
        public Fragment getItem(int i) {
            if (fragments[i] == null) {
                MarketFragment fragment = MarketFragment.newInstance(2, market);
                fragments[i] = fragment;
                return fragment;
            } else {
                return fragments[i];
            }
        }

    }
}
