/*
 * Shows a ranking screen whose district tabs and ranking page are built around market data fetched
 * for the current city. onCreate reads the district, block, district code, district ID, source and
 * start page from the intent. initViews then sends the market request through a
 * RiseDownSubscriber. ensureDistricts builds the district radio buttons and the pager on its first
 * call. The pager's fragment is created from whatever the market field holds at that moment.
 * onDestroy cancels a pending request and unbinds the views.
 */
package com.ralsanex.fj.house.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.home.bean.DistrictBean;
import com.ralsanex.fj.house.bean.MarketBean;
import com.ralsanex.fj.house.fragment.MarketFragment;
import com.ralsanex.fj.utils.DistrictDbManager;
import com.ralsanex.fj.utils.http.ApiClient;
import com.ralsanex.fj.views.PagerSlidingTabStrip;

import java.util.List;

import rx.Subscriber;

/**
 * 成交排行榜
 */
public class RiseDownActivity extends BaseActivity {

    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.rd_district)
    RadioGroup rd_district;
    @Bind(R.id.scroolview)
    HorizontalScrollView scroolview;
    private List<DistrictBean> districts;
    RankPagerAdapter adapter;
    private Subscriber subscription;
    MarketBean market;
    private String district;
    private String block;
    private String source;
    private int currentItem;
    private String districtCode;
    int districtId;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_risedown);
        district = getIntent().getStringExtra("district2");
        block = getIntent().getStringExtra("block2");
        source = getIntent().getStringExtra("from");
        districtId = getIntent().getIntExtra("districtId", 0);
        districtCode = getIntent().getStringExtra("districtCode");
        currentItem = getIntent().getIntExtra("currentItem", 0);
        setTitleText("成交排行榜");
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        subscription = new RiseDownSubscriber(this, this);
        // District and block are sent only when both are non-empty. Otherwise a non-empty
        // districtCode is sent as the district with an empty block. With neither, the request
        // carries two empty strings.
        if (!TextUtils.isEmpty(district) && !TextUtils.isEmpty(block)) {
            ApiClient.getInstance(this).getMarketByType(subscription, AppContext.cityCode, district, block, 20);
        } else if(!TextUtils.isEmpty(districtCode)){
            ApiClient.getInstance(this).getMarketByType(subscription, AppContext.cityCode, districtCode, "", 20);
        } else {
            ApiClient.getInstance(this).getMarketByType(subscription, AppContext.cityCode, "", "", 20);
        }
    }

    /**
     * A non-null districts list marks the tabs as already built, so only the first call builds
     * them.
     */
    void ensureDistricts(MarketBean response) {
        if (districts == null) {
            setupDistrictTabs();
        }
    }

    private void setupDistrictTabs() {
        districts = null;
        districts = DistrictDbManager.getInstance(this).queryBySelected(1);
        if (getSupportFragmentManager().getFragments() != null) {
            getSupportFragmentManager().getFragments().clear();
        }
        DistrictBean districtBean = new DistrictBean();
        districtBean.setID(0);
        districtBean.setName("全部");
        // districts.add(0, ...) needs the list returned by queryBySelected to be modifiable. The
        // added "全部" entry has ID 0 and becomes the first button.
        districts.add(0,districtBean);
        rd_district.removeAllViews();
        for (DistrictBean bean : districts) {
            addDistrictButton(bean);
        }
        rd_district.clearCheck();
        // Button IDs are the district IDs, so check selects by district ID. An intent districtId
        // of 0, or no districtId at all, checks the "全部" button; a districtId of 5 checks the
        // button of district 5.
        if(districtId ==0){
            rd_district.check(districtBean.getID());
        }else {
            rd_district.check(districtId);
        }
        // The listener is attached after the initial check, so selecting the starting district
        // does not trigger RiseDownRadioListener.
        rd_district.setOnCheckedChangeListener(new RiseDownRadioListener(this));
        adapter = new RankPagerAdapter(getSupportFragmentManager());
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(adapter);
        pager.setCurrentItem(currentItem);
        new Handler().postDelayed(new RiseDownScrollTask(this),100);
    }

    private void addDistrictButton(DistrictBean bean) {
        // Inflating with a null parent leaves the button without layout params, so addView
        // supplies them: wrap-content width and match-parent height within the group.
        RadioButton rb = (RadioButton) LayoutInflater.from(this).inflate(R.layout
                .fragment_home_district_item, null);
        rb.setId(bean.getID());
        rb.setText(bean.getName());
        rb.setTag(bean);
        rd_district.addView(rb, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout
                .LayoutParams.MATCH_PARENT);
    }


    /**
     * Holds one page per title. It creates each fragment on the first request for its position and
     * returns the cached instance on later calls.
     */
    class RankPagerAdapter extends FragmentPagerAdapter {
        private MarketFragment[] fragments = new MarketFragment[3];
        private String[] titles = {"月成交榜"};

        public RankPagerAdapter(FragmentManager fm) {
            super(fm);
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
            // market is read when the fragment is first created, so it must be assigned before the
            // pager first asks for this page.
            if (fragments[position] == null)
                fragments[position] = MarketFragment.newInstance(2, market);

            return fragments[position];
        }

    }

    @Override
    protected void onDestroy() {
        // Unsubscribing here stops a response that arrives after the screen is gone from reaching
        // the subscriber.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

}
