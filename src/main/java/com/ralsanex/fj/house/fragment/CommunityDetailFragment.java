/*
 * Shows the detail page for one community, using a CommunityBean that comes in the fragment
 * arguments. newInstance packs the bean, onCreate reads it back, and onCreateView inflates the
 * layout, binds the views, registers this fragment as the click listener and fills the page with
 * bindCommunity. bindCommunity writes the header price and rate, tag badges, per-type price rows,
 * the trend chart, the counts and property facts, a static map image and up to three nearby
 * communities, then starts the nearby place searches. onClick sends taps to map, photo, list and
 * nearby-place screens. onCheckedChanged switches the chart series. updateSchoolInfo and
 * updateBusInfo render counters and result lists kept in fields.
 */
package com.ralsanex.fj.house.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseFragment;
import com.ralsanex.fj.bean.CommunityBean;
import com.ralsanex.fj.house.activity.BaiduMapActivity;
import com.ralsanex.fj.house.activity.CommunityNearActivity;
import com.ralsanex.fj.house.activity.DealListActivity;
import com.ralsanex.fj.house.activity.PhotoShowActivity;
import com.ralsanex.fj.house.activity.SaleHouseListActivity;
import com.ralsanex.fj.mapSearch.activity.PositionNearActivity;
import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.utils.PoiUtils;
import com.ralsanex.fj.views.CustomScrollView;
import com.ralsanex.fj.views.MyCombinedChart;
import com.umeng.analytics.MobclickAgent;
import cn.com.quademex.utils.ImageLoaderHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 小区详情fragment
 */
public class CommunityDetailFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.price_avg_unit)
    TextView price_avg_unit;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.gouprate)
    TextView gouprate;
    @Bind(R.id.sale_house_layout)
    LinearLayout sale_house_layout;
    @Bind(R.id.sale_house_count_tv)
    TextView sale_house_count_tv;
    @Bind(R.id.deal_count_layout)
    LinearLayout deal_count_layout;
    @Bind(R.id.deal_count_tv)
    TextView deal_count_tv;
    @Bind(R.id.focus_layout)
    LinearLayout focus_layout;
    @Bind(R.id.focus_tv)
    TextView focus_tv;


    @Bind(R.id.layout_open)
    RelativeLayout layout_open;
    @Bind(R.id.tv_open)
    TextView tv_open;
    @Bind(R.id.linear_community_price)
    LinearLayout linear_community_price;


    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_money)
    TextView tv_money;
    @Bind(R.id.tv_building_type)
    TextView tv_building_type;
    @Bind(R.id.tv_building_age)
    TextView tv_building_age;
    @Bind(R.id.tv_building_green)
    TextView tv_building_green;
    @Bind(R.id.tv_building_area)
    TextView tv_building_area;
    @Bind(R.id.tv_house_type)
    TextView tv_house_type;
    @Bind(R.id.tv_building_person)
    TextView tv_building_person;
    @Bind(R.id.tv_building_company)
    TextView tv_building_company;
    @Bind(R.id.linear_type_price)
    LinearLayout linear_type_price;

    @Bind(R.id.mapView)
    ImageView mapView;
    @Bind(R.id.layout_map)
    RelativeLayout layout_map;

    @Bind(R.id.linear_near_community)
    LinearLayout linear_near_community;
    @Bind(R.id.scrollView)
    CustomScrollView scrollView;
    @Bind(R.id.layout_near_community)
    RelativeLayout layout_near_community;

    @Bind(R.id.linear_map_tags)
    LinearLayout linear_map_tags;

    @Bind(R.id.type_layout)
    LinearLayout type_layout;

    @Bind(R.id.school_layout)
    LinearLayout school_layout;
    @Bind(R.id.school_count_tv)
    TextView school_count_tv;
    @Bind(R.id.school_tv)
    TextView school_tv;

    @Bind(R.id.bus_layout)
    LinearLayout bus_layout;
    @Bind(R.id.bus_count_tv)
    TextView bus_count_tv;
    @Bind(R.id.bus_tv)
    TextView bus_tv;

    @Bind(R.id.shop_layout)
    LinearLayout shop_layout;
    @Bind(R.id.shop_count_tv)
    TextView shop_count_tv;
    @Bind(R.id.shop_tv)
    TextView shop_tv;

    @Bind(R.id.hospital_layout)
    LinearLayout hospital_layout;
    @Bind(R.id.hospital_count_tv)
    TextView hospital_count_tv;
    @Bind(R.id.hospital_tv)
    TextView hospital_tv;


    @Bind(R.id.rg_room_type)
    RadioGroup rg_room_type;
    @Bind(R.id.chart)
    MyCombinedChart mChart;
    @Bind(R.id.linear_tags_layout)
    LinearLayout linear_tags_layout;
    @Bind(R.id.total_unit_tv)
    TextView total_unit_tv;
    @Bind(R.id.unit_tv)
    TextView unit_tv;


    /**
     * Set only in onCreate from the arguments and read by the click handlers, the chart switch and
     * all rendering methods. It is expected to be non-null whenever a view event arrives.
     */
    CommunityBean community;

    /**
     * School counts that updateSchoolInfo sums to decide whether the school row shows, and uses to
     * build its text. The values start at zero, so the row is hidden until a count is raised.
     */
    int primarySchoolCount = 0;
    int middleSchoolCount = 0;
    int universitySchoolCount = 0;

    /**
     * Transit counts read by updateBusInfo in the same way as the school counts.
     */
    int subwayCount = 0;
    int busStopCount = 0;


    /**
     * Search results whose titles updateSchoolInfo joins in the order primary, middle, university.
     * Each list starts empty rather than null, so addAll on it cannot fail.
     */
    List<PoiUtils.PoiSearchResult> primarySchoolResults = new ArrayList<>();
    List<PoiUtils.PoiSearchResult> middleSchoolResults = new ArrayList<>();
    List<PoiUtils.PoiSearchResult> universityResults = new ArrayList<>();

    /**
     * Transit results joined by updateBusInfo, with subway titles first and bus stop titles after.
     */
    List<PoiUtils.PoiSearchResult> subwayResults = new ArrayList<>();
    List<PoiUtils.PoiSearchResult> busStopResults = new ArrayList<>();


    /**
     * Kept from onCreateView so bindCommunity can look up the map container by id.
     */
    private View rootView;
    private int position;


    /**
     * The bundle keys used here must match the ones onCreate reads. The bean is stored as
     * Serializable, so CommunityBean and everything it holds must be serializable.
     */
    public static CommunityDetailFragment newInstance(int position, CommunityBean communityBean) {

        CommunityDetailFragment f = new CommunityDetailFragment();
        Bundle b = new Bundle();
        b.putInt("position", position);
        b.putSerializable("communityBean", communityBean);

        f.setArguments(b);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is only non-null when the fragment was created through newInstance or given
        // arguments another way. Otherwise this line throws.
        position = getArguments().getInt("position");
        community = (CommunityBean) getArguments().getSerializable("communityBean");
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root layout parameters are not resolved against
        // the container.
        rootView = inflater.inflate(R.layout.fragment_community_detail, null);
        // Binding must happen before initListeners and bindCommunity, because every view field is
        // null until ButterKnife fills it.
        ButterKnife.bind(this, rootView);
        initListeners();
        // bindCommunity returns early if the bean is null, which leaves the layout in its default
        // state.
        bindCommunity(community);
        return rootView;
    }

    /**
     * Registers the fragment itself as the listener, so every tap here ends up in onClick and is
     * told apart by view id. A view added here also needs a case in onClick, or its taps do
     * nothing beyond super.onClick.
     */
    private void initListeners() {
        layout_open.setOnClickListener(this);
        layout_map.setOnClickListener(this);
        layout_near_community.setOnClickListener(this);
        sale_house_layout.setOnClickListener(this);
        img.setOnClickListener(this);
        deal_count_layout.setOnClickListener(this);
        school_layout.setOnClickListener(this);
        bus_layout.setOnClickListener(this);
        shop_layout.setOnClickListener(this);
        hospital_layout.setOnClickListener(this);
        tv_address.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The address text and the map container share one case, so both open the same map screen.
        switch (view.getId()) {
            case R.id.tv_address:
            case R.id.layout_map:
                MobclickAgent.onEvent(getActivity(), "Xqdetail_zbdt_tap");
                Intent map = new Intent(getActivity(), BaiduMapActivity.class);
                // The stored coordinate strings are parsed to doubles here. A non-numeric value
                // throws NumberFormatException. baidu_x and baidu_y are passed under matching
                // extra names, unlike startPoiNearActivity, which maps them to longitude and
                // latitude.
                map.putExtra("baidu_x", Double.parseDouble(community.getBaidu_x()));
                map.putExtra("baidu_y", Double.parseDouble(community.getBaidu_y()));
                map.putExtra("name", community.getCommunityname());
                map.putExtra("content", community.getCommunityaddress());
                startActivity(map);
                break;
            case R.id.img:
                // The photo viewer opens only when the picture list has at least one entry. A null
                // or empty list shows a short toast and does not navigate.
                if (community.getPiclist() != null && community.getPiclist().size() > 0) {
                    Intent intent = new Intent(getActivity(), PhotoShowActivity.class);
                    intent.putExtra("piclist", (Serializable) community.getPiclist());
                    intent.putExtra("url", community.getPicurl());
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "没有图片可供查看", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.layout_open:
                // Toggles on the current label. While it reads the collapsed text, the tap builds
                // the rows and switches to the collapse label with an up arrow. Any other text
                // collapses the rows and restores the expand label and down arrow.
                if ("各户型范围".equals(tv_open.getText())) {
                    linear_community_price.setVisibility(View.VISIBLE);
                    // The container is cleared before rows are added, so repeated expand taps do
                    // not stack duplicate rows.
                    linear_type_price.removeAllViews();
                    addPriceItems(community.getTaginfo().size(), community);
                    tv_open.setText("收起");
                    Drawable drawable = getResources().getDrawable(R.mipmap.arrow_up);
                    // setCompoundDrawables needs explicit bounds. Without setBounds the arrow
                    // would be drawn with an empty rectangle and not appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_open.setCompoundDrawables(null, null, drawable, null);
                } else {
                    tv_open.setText("各户型范围");
                    linear_community_price.setVisibility(View.GONE);
                    linear_type_price.removeAllViews();
                    Drawable drawable = getResources().getDrawable(R.mipmap.arrow_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_open.setCompoundDrawables(null, null, drawable, null);
                }
                break;
            case R.id.sale_house_layout:
                // No navigation happens when the sale count is the string "0". The same test greys
                // out the count in bindCommunity. A null sale count would throw here.
                if (!community.getSalecount().equals("0")) {
                    Intent saleHouse = new Intent(getActivity(), SaleHouseListActivity.class);
                    saleHouse.putExtra("communityName", community.getCommunityname());
                    saleHouse.putExtra("sinaid", community.getSinaid());
                    startActivity(saleHouse);
                }
                break;
            case R.id.deal_count_layout:
                // The deal list opens only when the trade count is not "0". The sinaid is the only
                // extra passed.
                if (!community.getTrade_count().equals("0")) {
                    Intent intent = new Intent(getActivity(), DealListActivity.class);
                    intent.putExtra("sinaid", community.getSinaid());
                    startActivity(intent);
                }
                break;
            case R.id.school_layout:
                // Each place category row opens the same nearby screen, and only the PoiType
                // passed differs.
                startPoiNearActivity(PoiUtils.PoiType.School);
                break;
            case R.id.bus_layout:
                startPoiNearActivity(PoiUtils.PoiType.BusStation);
                break;
            case R.id.shop_layout:
                startPoiNearActivity(PoiUtils.PoiType.Shop);
                break;
            case R.id.hospital_layout:
                startPoiNearActivity(PoiUtils.PoiType.Hospital);
                break;
            case R.id.layout_near_community:
                MobclickAgent.onEvent(getActivity(), "Xqdetail_zbxq_tap");
                Intent near = new Intent(getActivity(), CommunityNearActivity.class);
                // The whole bean is passed as an extra, which again depends on CommunityBean being
                // serializable.
                near.putExtra("house", community);
                startActivity(near);
                break;

        }
    }

    /**
     * The type travels as a Serializable extra, so the receiving screen must cast it back to
     * PoiUtils.PoiType. baidu_y is sent as latitude and baidu_x as longitude.
     */
    private void startPoiNearActivity(Serializable type) {
        Intent intent = new Intent(getActivity(), PositionNearActivity.class);
        intent.putExtra("latitude", Double.parseDouble(community.getBaidu_y()));
        intent.putExtra("longitude", Double.parseDouble(community.getBaidu_x()));
        intent.putExtra("type", type);
        startActivity(intent);
    }


    /**
     * Adds one row per price entry, from index 0 to count minus 1. count must not exceed the size
     * of getTaginfo, or get(i) throws. Both callers pass that size.
     */
    private void addPriceItems(final int count, CommunityBean community) {
        for (int i = 0; i < count; i++) {
            View view = View.inflate(getActivity(), R.layout.item_layout_community, null);
            final CommunityBean.PriceInfo priceInfo = community.getTaginfo().get(i);
            ((TextView) view.findViewById(R.id.tv_block)).setText(priceInfo.getName());
            ((TextView) view.findViewById(R.id.tv_per_price)).setText(priceInfo.getUnitprice());
            ((TextView) view.findViewById(R.id.tv_total_price)).setText(priceInfo.getPrice());
            linear_type_price.addView(view);
            // A divider goes after every row except the last. With three entries the container
            // ends up as row, divider, row, divider, row.
            if ((i) < (count - 1)) {
                ImageView image = new ImageView(getActivity());
                image.setBackgroundResource(R.mipmap.line);
                linear_type_price.addView(image);
            }
            // Each row gets its own listener holding that row's PriceInfo, so a tap knows which
            // house type was chosen.
            view.setOnClickListener(new SaleHouseClickListener(this, priceInfo));
        }
    }

    /**
     * Starts four searches around the community, each with latitude taken from baidu_y and
     * longitude from baidu_x. Each one passes this fragment to its callback object. The results
     * come back through those callbacks, not through this method.
     */
    private void loadPoiData() {

        // 地铁站的
        PoiUtils.searchPoi(getActivity(), Double.parseDouble(community.getBaidu_y()), Double.parseDouble(community.getBaidu_x()), PoiUtils.PoiType.SubWay, new SubwayPoiCallback(this));
        // 小学
        PoiUtils.searchPoi(getActivity(), Double.parseDouble(community.getBaidu_y()), Double.parseDouble(community.getBaidu_x()), PoiUtils.PoiType.PrimarySchool, new MiddleSchoolPoiCallback(this));
        // 医院
        PoiUtils.searchPoi(getActivity(), Double.parseDouble(community.getBaidu_y()), Double.parseDouble(community.getBaidu_x()), PoiUtils.PoiType.Hospital, new HospitalPoiCallback(this));
        // 购物
        PoiUtils.searchPoi(getActivity(), Double.parseDouble(community.getBaidu_y()), Double.parseDouble(community.getBaidu_x()), PoiUtils.PoiType.Shop, new CateQueryCallback(this));
    }

    /**
     * Returns early when the views are unbound. unbind nulls school_layout in onDestroyView, and
     * this method may run after that.
     */
    final void updateSchoolInfo() {
        StringBuilder builder = new StringBuilder();
        if (school_layout == null) {
            return;
        }
        // When all three counts are zero the whole school row is hidden and no text is written.
        if (primarySchoolCount + middleSchoolCount + universitySchoolCount == 0) {
            school_layout.setVisibility(View.GONE);
            return;
        }
        school_layout.setVisibility(View.VISIBLE);
        // Only non-zero counts are written, separated by commas. For example, primary 2, middle 0
        // and university 1 produce 小学2所,大学1所. The nested branches ensure no comma comes before the
        // first part.
        if (primarySchoolCount != 0) {
            builder.append("小学" + primarySchoolCount + "所");
            if (middleSchoolCount != 0) {
                builder.append(",").append("中学" + middleSchoolCount + "所");
            }
            if (universitySchoolCount != 0) {
                builder.append(",").append("大学" + universitySchoolCount + "所");
            }
        } else if (middleSchoolCount != 0) {
            builder.append("中学" + middleSchoolCount + "所");
            if (universitySchoolCount != 0) {
                builder.append(",").append("大学" + universitySchoolCount + "所");
            }
        } else if (universitySchoolCount != 0) {
            builder.append("大学" + universitySchoolCount + "所");
        }
        school_count_tv.setText(builder);
        List<PoiUtils.PoiSearchResult> list = new ArrayList<>();
        list.addAll(primarySchoolResults);
        list.addAll(middleSchoolResults);
        list.addAll(universityResults);
        StringBuilder sb = new StringBuilder();
        // Titles are joined with a comma after each, and the trailing comma is removed on the last
        // pass. Two results, A and B, give A,B. An empty list leaves the text empty.
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).getTitle()).append(",");
            if (i == list.size() - 1) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        school_tv.setText(sb);
    }

    /**
     * Works the same way as updateSchoolInfo but for subway and bus stop counts, and it returns
     * early if bus_layout has been unbound.
     */
    final void updateBusInfo() {
        StringBuilder builder = new StringBuilder();
        if (bus_layout == null) {
            return;
        }
        if (subwayCount + busStopCount == 0) {
            bus_layout.setVisibility(View.GONE);
            return;
        }
        bus_layout.setVisibility(View.VISIBLE);
        // With subway 1 and bus 4 the text is 地铁站1个,公交站4个. With subway 0 only the bus part is
        // written, without a leading comma.
        if (subwayCount != 0) {
            builder.append("地铁站" + subwayCount + "个");
            if (busStopCount != 0) {
                builder.append(",").append("公交站" + busStopCount + "个");
            }
        } else if (busStopCount != 0) {
            builder.append("公交站" + busStopCount + "个");
        }
        bus_count_tv.setText(builder);

        List<PoiUtils.PoiSearchResult> list = new ArrayList<>();
        list.addAll(subwayResults);
        list.addAll(busStopResults);
        StringBuilder sb = new StringBuilder();
        // Same comma join and trailing-comma removal as the school list.
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).getTitle()).append(",");
            if (i == list.size() - 1) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        bus_tv.setText(sb);
    }


    private void bindCommunity(CommunityBean community) {
        if (community == null) {
            return;
        }
        // getCommunity_focus is dereferenced here and in the lines below with no null check, so
        // the bean must carry a focus object.
        ImageLoaderHelper.getInstance(getActivity()).displayImage(community.getCommunity_focus().getPicurl(), img);
        name.setText(community.getCommunityname());
        // The average price is shown only when it is non-null, non-empty and not "0". Otherwise
        // the unit label turns into the grey placeholder and the price view is hidden.
        if (community.getCommunity_focus().getAvgprice() != null && !community.getCommunity_focus().getAvgprice().equals("") && !community.getCommunity_focus().getAvgprice().equals("0")) {
            price.setVisibility(View.VISIBLE);
            price_avg_unit.setText("元/㎡");
            price_avg_unit.setTextColor(getResources().getColor(R.color.title_red));
            price.setText(community.getCommunity_focus().getAvgprice());
        } else {
            price_avg_unit.setText("暂无");
            price.setVisibility(View.GONE);
            price_avg_unit.setTextColor(getResources().getColor(R.color.text_gray));
        }

        // An empty or missing sign is stored as "0" in the bean so the parseDouble below cannot
        // fail on it. As a result, a missing sign is shown as a decrease.
        if (community.getCommunity_focus().getRatesign() == null || community.getCommunity_focus().getRatesign().equals("")) {
            community.getCommunity_focus().setRatesign("0");
        }

        // A rate of null, empty or "0" shows a plain dash.
        if (community.getCommunity_focus().getGouprate() == null || community.getCommunity_focus().getGouprate().equals("") || community.getCommunity_focus().getGouprate().equals("0")) {
            gouprate.setText("-");
        } else {
            // A sign below 1 is drawn as a decrease with a minus prefix in green, and 1 or more as
            // an increase with a plus prefix in red. For example, sign "0" and rate "3.5" display
            // -3.5% in green.
            if (Double.parseDouble(community.getCommunity_focus().getRatesign()) < 1) {
                gouprate.setText("-" + community.getCommunity_focus().getGouprate() + "%");
                gouprate.setTextColor(Color.parseColor("#3DC086"));
            } else {
                gouprate.setText("+" + community.getCommunity_focus().getGouprate() + "%");
                gouprate.setTextColor(getResources().getColor(R.color.title_red));
            }
        }

        // Each tag is split on '-'. The part before it fills the badge and the part after fills
        // the name, so every tag must contain a '-' or strings[1] throws.
        if (this.community.getArr_tags() != null && this.community.getArr_tags().size() != 0) {
            for (int i = 0; i < this.community.getArr_tags().size(); i++) {

                String[] strings = this.community.getArr_tags().get(i).split("-");
                View view = View.inflate(getActivity(), R.layout.item_community_tags, null);
                ((TextView) view.findViewById(R.id.tags_tv)).setText(strings[0]);
                ((TextView) view.findViewById(R.id.tags_name_tv)).setText(strings[1]);
                // Badge backgrounds depend on position: the first is green, the second orange, and
                // the third and later are red.
                if (i == 0) {
                    view.findViewById(R.id.tags_tv).setBackgroundResource(R.mipmap.green);
                } else if (i == 1) {
                    view.findViewById(R.id.tags_tv).setBackgroundResource(R.mipmap.orange);
                } else {
                    view.findViewById(R.id.tags_tv).setBackgroundResource(R.mipmap.red);
                }
                linear_tags_layout.addView(view);
            }
        }
        // Both range labels are written as min-max from the bean strings. No check is made here
        // for empty values.
        unit_tv.setText(this.community.getTagavgprice_min() + "-" + this.community.getTagavgprice_max());
        total_unit_tv.setText(this.community.getTagprice_min() + "-" + this.community.getTagprice_max());
        if (this.community.getTaginfo() != null && this.community.getTaginfo().size() != 0) {
            // Two or fewer house types are shown right away and the expand row is hidden. With
            // more than two, only the expand row shows, and the rows are built when it is tapped.
            if (this.community.getTaginfo().size() <= 2) {
                linear_community_price.setVisibility(View.VISIBLE);
                layout_open.setVisibility(View.GONE);
                addPriceItems(this.community.getTaginfo().size(), this.community);
            } else {
                layout_open.setVisibility(View.VISIBLE);
            }
        } else {
            layout_open.setVisibility(View.GONE);
        }

        // The radio listener is set only when market data exists. onCheckedChanged dereferences
        // getMarketinfo, so it is reached only in that case.
        if (this.community.getMarketinfo() != null) {
            mChart.setChartData(this.community.getMarketinfo().getAll());
            rg_room_type.setOnCheckedChangeListener(this);
        }


        // A zero sale or trade count is greyed out. This matches the "0" checks in onClick that
        // block navigation.
        if (community.getSalecount().equals("0")) {
            sale_house_count_tv.setTextColor(getResources().getColor(R.color.text_gray));
        }
        if (community.getTrade_count().equals("0")) {
            deal_count_tv.setTextColor(getResources().getColor(R.color.text_gray));
        }
        sale_house_count_tv.setText(community.getSalecount());
        deal_count_tv.setText(community.getTrade_count());
        focus_tv.setText(community.getFocus_count());

        tv_address.setText(community.getCommunityaddress());
        tv_money.setText(community.getPropertymanagementfee());
        tv_building_type.setText(community.getPropertytype());
        tv_building_age.setText(community.getDeliverdate());
        tv_building_green.setText(community.getGreeningrate());
        tv_building_area.setText(community.getPlotratio());
        tv_house_type.setText(community.getHousetype());

        // A level, when present, is added in parentheses after the name. For example, a name X
        // with level A shows X(A).
        if (community.getDeveloper_level() == null || community.getDeveloper_level().equals("")) {
            tv_building_person.setText(community.getDevelopername());
        } else {
            tv_building_person.setText(community.getDevelopername() + "(" + community.getDeveloper_level() + ")");
        }
        if (community.getPropertymanagement_level() == null || community.getPropertymanagement_level().equals("")) {
            tv_building_company.setText(community.getPropertymanagement());
        } else {
            tv_building_company.setText(community.getPropertymanagement() + "(" + community.getPropertymanagement_level() + ")");
        }


        // The map shows only when both coordinates are non-empty and neither is "0". Otherwise the
        // container is hidden.
        if (community != null && !TextUtils.isEmpty(community.getBaidu_x()) && !TextUtils.isEmpty(community.getBaidu_y()) && !"0".equals(community.getBaidu_x()) && !"0".equals(community.getBaidu_y())) {
            rootView.findViewById(R.id.layout_map).setVisibility(View.VISIBLE);
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int screenHeight = AppUtils.dip2px(getActivity(), 180);
            // The request width is fixed at 640 and the height is scaled so the image keeps the
            // container's shape. If dip2px yields 540 and the screen is 1080 pixels wide, the
            // height is (int)(540*640/1080) = 320.
            String url = "http://api.map.baidu.com/staticimage?center=" + community.getBaidu_x() + "," + community.getBaidu_y() + "&width=640&height=" + (int) (screenHeight * (640.0 / screenWidth)) + "&zoom=16&markerStyles=m&markers=" + community.getBaidu_x() + "," + community.getBaidu_y();

            ImageLoaderHelper.getInstance(getActivity()).displayImage(url, mapView);
        } else {
            rootView.findViewById(R.id.layout_map).setVisibility(View.GONE);
        }

        List<CommunityBean> communityBeans = community.getNearbycommunity();
        if (communityBeans != null && communityBeans.size() != 0) {
            // at most three nearby communities are shown
            int count = Math.min(communityBeans.size(), 3);
            // Rows are built from the first count entries, and each row gets its own click
            // listener bound to that community.
            for (int i = 0; i < count; i++) {
                View view = View.inflate(getActivity(), R.layout.item_community, null);
                CommunityBean near_community = community.getNearbycommunity().get(i);
                ImageView image = (ImageView) view.findViewById(R.id.img);
                ImageLoaderHelper.getInstance(getActivity()).displayImage(near_community.getPicurl(), image);
                ((TextView) view.findViewById(R.id.name)).setText(near_community.getCommunityname());
                ((TextView) view.findViewById(R.id.address)).setText(near_community.getDistrict() + "-" + near_community.getBlock());
                ((TextView) view.findViewById(R.id.esf_count)).setText("三个月成交" + near_community.getTrade_count() + "套");
                ((TextView) view.findViewById(R.id.rec_count)).setText(near_community.getDeliverdate());
                ((TextView) view.findViewById(R.id.price)).setText(near_community.getAvgprice());
                ((TextView) view.findViewById(R.id.price_unit)).setText(near_community.getPriceunit());
                TextView gouprateView = (TextView) view.findViewById(R.id.gouprate);

                // Empty or missing signs fall back to "0" so parseDouble below cannot fail.
                String ratesign = "0";
                if (!TextUtils.isEmpty(near_community.getRatesign())) {
                    ratesign = near_community.getRatesign();
                }
                if (ratesign.equals("") || ratesign == null) {
                    ratesign = "0";
                }
                // A missing or zero rate shows a dash and clears any arrow.
                if (near_community.getGouprate() == null || near_community.getGouprate().equals("") || near_community.getGouprate().equals("0")) {
                    gouprateView.setText("-");
                    gouprateView.setCompoundDrawables(null, null, null, null);

                } else {
                    Drawable drawable;
                    // Unlike the header, the rate here has no sign prefix. Direction is shown by
                    // green with a down arrow when the sign is below 1, and red with an up arrow
                    // otherwise.
                    if (Double.parseDouble(ratesign) < 1) {

                        gouprateView.setText(near_community.getGouprate() + "%");
                        gouprateView.setTextColor(getResources().getColor(R.color.green));
                        drawable = getResources().getDrawable(R.mipmap.jiantou_down);
                    } else {
                        gouprateView.setText(near_community.getGouprate() + "%");
                        gouprateView.setTextColor(getResources().getColor(R.color.text_red));
                        drawable = getResources().getDrawable(R.mipmap.jiantou_up);
                    }
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    gouprateView.setCompoundDrawables(drawable, null, null, null);
                }

                view.setOnClickListener(new CommunityBeanClickListener(this, near_community));
                linear_near_community.addView(view);
                // Dividers are added between rows only, so there is none after the last one.
                if (i < count - 1) {
                    ImageView divider = new ImageView(getActivity());
                    divider.setBackgroundResource(R.mipmap.line);
                    linear_near_community.addView(divider);
                }
            }
        }


        // Each child of the tag strip gets a listener that carries its index, so the position in
        // the layout decides which map category it opens.
        for (int index = 0; index < linear_map_tags.getChildCount(); index++) {
            linear_map_tags.getChildAt(index).setOnClickListener(new BaiduMapClickListener(this, index));

        }

        // Searches start only after all views are filled, so callbacks that call the update
        // methods find the rows already bound.
        loadPoiData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call all view fields are null. The update methods check for that before
        // rendering.
        ButterKnife.unbind(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        MobclickAgent.onEvent(getActivity(), "Xqdetail_zs_tap");
        switch (checkedId) {
            case R.id.rb_all_room:
                mChart.setChartData(community.getMarketinfo().getAll());
                break;
            case R.id.rb_one_room:
                mChart.setChartData(community.getMarketinfo().getRoom1());
                break;
            case R.id.rb_two_room:
                mChart.setChartData(community.getMarketinfo().getRoom2());
                break;
            case R.id.rb_third_room:
                mChart.setChartData(community.getMarketinfo().getRoom3());
                break;
            case R.id.rb_other_room:
                mChart.setChartData(community.getMarketinfo().getOther());
                break;
        }
    }
}
