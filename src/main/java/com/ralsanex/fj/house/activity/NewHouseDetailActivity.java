/*
 * Shows the full detail page for one sale listing, starting from the HouseBean passed in the
 * launching intent. onCreate binds the views, then initViews prepares the arrow icons and scroll
 * behaviour, draws the intent's data through fillHouseData, and starts a detail request whose
 * NewHouseDetailSubscriber receives the result. houseBean, agentInfo and fxPicIndex are filled
 * while the page is drawn, and onClick later reads them to open the map, calculator, agent,
 * report, share and chat actions. Helper listeners and the handler are built with this activity,
 * so they work against the same fields.
 */
package com.ralsanex.fj.house.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.agent.activity.AgentDetailActivity;
import com.ralsanex.fj.agent.bean.AgentDetailBean;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.bean.HouseBean;
import com.ralsanex.fj.calculator.activity.LoancalculatoActivity;
import com.ralsanex.fj.house.adapter.AgentAdapter;
import com.ralsanex.fj.house.adapter.HousePhotoPagerAdapter;
import com.ralsanex.fj.house.bean.AgentInfoBean;
import com.ralsanex.fj.house.bean.HousePicBean;
import com.ralsanex.fj.rongCloud.ImConversationManager;
import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.utils.SubscriptionHelper;
import com.ralsanex.fj.utils.http.ApiClient;
import com.ralsanex.fj.views.LoopViewPager.LoopViewPager;
import com.ralsanex.fj.views.NoSlideListView;
import com.ralsanex.fj.views.NotifyingScrollView;
import com.ralsanex.fj.views.RoundImageView2;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import cn.com.quademex.utils.ImageLoaderHelper;
import cn.com.quademex.utils.StringUtils;

import java.util.List;

import rx.Subscriber;

/**
 * 房源详情
 */
public class NewHouseDetailActivity extends BaseActivity {

    @Bind(R.id.layout_title)
    View layout_title;
    @Bind(R.id.title_left)
    View title_left;
    @Bind(R.id.title_right1)
    ImageView title_right1;
    @Bind(R.id.title_checkbox)
    CheckBox title_checkbox;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.mapView)
    ImageView mapView;

    @Bind(R.id.scrollView)
    NotifyingScrollView scrollView;
    @Bind(R.id.viewPager)
    LoopViewPager viewPager;
    @Bind(R.id.linear_tags)
    LinearLayout linear_tags;
    @Bind(R.id.linear_near_house)
    LinearLayout linear_near_house;
    @Bind(R.id.linear_map_tags)
    LinearLayout linear_map_tags;
    @Bind(R.id.tv_desc)
    TextView tv_desc;
    @Bind(R.id.tv_open)
    TextView tv_open;
    @Bind(R.id.tv_pic_count)
    TextView tv_pic_count;
    @Bind(R.id.iv_line)
    ImageView iv_line;
    @Bind(R.id.tv_house_name)
    TextView tv_house_name;
    @Bind(R.id.tv_unit_price)
    TextView tv_unit_price;
    @Bind(R.id.tv_price_unit)
    TextView tv_price_unit;
    @Bind(R.id.tv_model_room)
    TextView tv_model_room;
    @Bind(R.id.tv_model_hall)
    TextView tv_model_hall;
    @Bind(R.id.iv_agent)
    RoundImageView2 iv_agent;
    @Bind(R.id.iv_community_cover)
    RoundImageView2 iv_community_cover;

    @Bind(R.id.layout_roll_pic)
    View layout_roll_pic;
    @Bind(R.id.layout_desc)
    View layout_desc;
    @Bind(R.id.layout_more_house)
    View layout_more_house;
    @Bind(R.id.layout_more_agent)
    View layout_more_agent;
    @Bind(R.id.lv_agent)
    NoSlideListView lv_agent;
    @Bind(R.id.tv_more_agent)
    TextView tv_more_agent;
    /**
     * Holds the activity itself, set first in onCreate, so later code that needs a Context can use
     * it.
     */
    Context context;

    /**
     * Obtained in initViews and used by addTags, so any tag rendering must happen after initViews
     * has started.
     */
    private LayoutInflater inflater;
    /**
     * Both arrows get their bounds in initViews, because setCompoundDrawables draws a drawable
     * only with the bounds already set on it.
     */
    private Drawable arrowDownDrawable;
    private Drawable arrowUpDrawable;
    /**
     * At most one detail request is kept live. loadHouseDetail cancels an unfinished earlier
     * subscriber before it replaces this one.
     */
    private Subscriber detailSubscription;
    AgentAdapter agentAdapter;
    /**
     * Read from the "houseBean" intent extra. It is the source for every field filled on the page
     * and for every click action.
     */
    HouseBean houseBean;
    /**
     * The first entry of the house's agent list, if there is one. It stays null when the list is
     * missing or empty, and the agent click cases check for that.
     */
    private AgentInfoBean agentInfo;
    boolean showAgentActions = false;// 是否展示经纪人的操作
    /**
     * Pager position of the first roll picture of type "fx", set in fillHouseData. It stays -1
     * when no such picture exists, which makes tv_huxingtu show a toast instead of paging.
     */
    private int fxPicIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must follow setContentViewDirect, because ButterKnife looks up every bound id in
        // the content view that was just set.
        super.onCreate(savedInstanceState);
        context = this;
        setContentViewDirect(R.layout.activity_new_house_detail);
        ButterKnife.bind(this);
        houseBean = (HouseBean) getIntent().getSerializableExtra("houseBean");
        initViews();
    }

    private void initViews() {
        // The arrow drawables are sized to their minimum width and height here, so tv_open and
        // tv_more_agent can swap them with setCompoundDrawables without further measuring.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        arrowDownDrawable = getResources().getDrawable(R.mipmap.arrow_down);
        arrowDownDrawable.setBounds(0, 0, arrowDownDrawable.getMinimumWidth(),
                arrowDownDrawable.getMinimumHeight());
        arrowUpDrawable = getResources().getDrawable(R.mipmap.arrow_up);
        arrowUpDrawable.setBounds(0, 0, arrowUpDrawable.getMinimumWidth(),
                arrowUpDrawable.getMinimumHeight());
        // scrollView is given layout_roll_pic with 250dp, and layout_title with 200dp, both
        // converted to pixels, so it can react to those views while the page scrolls.
        scrollView.setZoomView(layout_roll_pic, AppUtils.dip2px(context, 250), layout_title, AppUtils.dip2px(context, 200));
        // The extra 13dp of right padding on the collection checkbox applies only on API levels
        // above JELLY_BEAN, which means 17 and up.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            title_checkbox.setPadding(0, 0, AppUtils.dip2px(context, 13), 0);
        }

        // The intent's bean is drawn first so the page has content at once. The network request
        // runs after it.
        fillHouseData();
        loadHouseDetail();
    }

    private void loadHouseDetail() {
        // Unsubscribes an earlier request that is still running, so two subscribers never deliver
        // into the same page.
        if (detailSubscription != null && !detailSubscription.isUnsubscribed()) {
            detailSubscription.unsubscribe();
            detailSubscription = null;
        }
        detailSubscription = new NewHouseDetailSubscriber(this, this);
        // Requests the detail by house id, the app's current city code and this device's id, with
        // an empty final argument. houseBean must be non-null here, because only fillHouseData
        // guards against a null bean.
        ApiClient.getInstance(this).getHouseDetail(detailSubscription, houseBean.getId(), AppContext.cityCode, AppUtils.getDeviceId(this), "");
    }

    /**
     * 绑定响应事件
     */
    final void bindClickListeners() {
        // Routes all these clicks to this activity's onClick, which dispatches on the view id.
        // Every id looked up here must exist in the layout, or findViewById returns null and the
        // call throws.
        this.findViewById(R.id.layout_open).setOnClickListener(this);
        this.findViewById(R.id.tv_community_detail).setOnClickListener(this);
        this.findViewById(R.id.community_detail).setOnClickListener(this);
        this.findViewById(R.id.tv_more_house).setOnClickListener(this);
        this.findViewById(R.id.iv_call_phone).setOnClickListener(this);
        this.findViewById(R.id.layout_agent_info).setOnClickListener(this);
        this.findViewById(R.id.linear_first_pay).setOnClickListener(this);
        this.findViewById(R.id.tv_huxingtu).setOnClickListener(this);
        this.findViewById(R.id.tv_report).setOnClickListener(this);
        this.layout_more_agent.setOnClickListener(this);
        this.iv_agent.setOnClickListener(this);
        this.layout_title.setOnClickListener(this);
        this.title_left.setOnClickListener(this);
        // Besides attaching listeners, this also turns title_right1 into the visible share button
        // and shows the collection checkbox.
        this.title_right1.setImageDrawable(getResources().getDrawable(R.drawable.icon_share));
        this.title_right1.setVisibility(View.VISIBLE);
        this.title_right1.setOnClickListener(this);
        this.title_checkbox.setVisibility(View.VISIBLE);
        this.title_checkbox.setOnClickListener(this);
        this.findViewById(R.id.tv_map).setOnClickListener(this);
        this.mapView.setOnClickListener(this);
        // Each map tag child gets its own listener carrying the child's index i. For example, the
        // third child is wired with index 2.
        for (int i = 0; i < linear_map_tags.getChildCount(); i++) {
            linear_map_tags.getChildAt(i).setOnClickListener(new NewHouseMapClickListener(this, i));
        }
    }

    /**
     * 填充房源数据
     */
    final void fillHouseData() {
        // Everything below depends on a non-null houseBean. With a null bean the whole page is
        // left at its layout defaults.
        if (houseBean != null) {
            // The title joins the community name and the room type with no separator, for example
            // the room type directly following the community name.
            setTitleText(houseBean.getCommunityname() + houseBean.getRoomtypemiddle());
            // Only the exact string "1" pre-checks the collection box. Any other value leaves it
            // as the layout set it.
            if ("1".equals(houseBean.getIscollection())) {// 是否收藏
                title_checkbox.setChecked(true);
            }
            if (houseBean.getAgentinfo() != null && houseBean.getAgentinfo().size() > 0) {
                agentInfo = houseBean.getAgentinfo().get(0);
                // The adapter is created only once and then reused, so a later call only swaps the
                // agent list.
                if (agentAdapter == null) {
                    agentAdapter = new AgentAdapter(this);
                    lv_agent.setFocusable(false);
                    lv_agent.setAdapter(agentAdapter);
                }

                agentAdapter.setAgents(houseBean.getAgentinfo());
            }
            // With three agents the label reads "更多经纪人 (2)", because the first agent is already
            // shown in the agent block above.
            if (houseBean.getAgentinfo() != null && houseBean.getAgentinfo().size() > 1) {
                layout_more_agent.setVisibility(View.VISIBLE);
                tv_more_agent.setText("更多经纪人 (" + (houseBean.getAgentinfo().size() - 1) + ")");
            } else {
                layout_more_agent.setVisibility(View.GONE);
            }
            // Shows layout_chengjiao only when is_trade equals 1.
            if (houseBean.getIs_trade() == 1) {
                findViewById(R.id.layout_chengjiao).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.layout_chengjiao).setVisibility(View.GONE);
            }
            // 房源tag标签
            addTags(houseBean.getTagnames(), linear_tags);
            // A first payment of "120" becomes "120万", and a monthly payment of "0" becomes "暂无";
            // see setTextWithSuffix.
            setTextWithSuffix(R.id.tv_first_pay, houseBean.getFirstpay(), "万");// 首付
            setTextWithSuffix(R.id.tv_month_pay, houseBean.getMonthpay(), "元/月") ;// 月供
            this.findViewById(R.id.line_first_pay).setVisibility(View.VISIBLE);
            this.findViewById(R.id.linear_first_pay).setVisibility(View.VISIBLE);
            tv_price_unit.setText(houseBean.getPriceunit());// 价格单位
            setTextOrDefault(R.id.tv_price, houseBean.getPrice());// 价格
            // The cast to int drops any fractional part before the "/平" suffix is added. For
            // example, 23456.7 shows as "23456/平".
            tv_unit_price.setText((int) houseBean.getUnitprice() + "/平");// 单价
            tv_unit_price.setVisibility(View.VISIBLE);
            setTextOrDefault(R.id.tv_deliverage, houseBean.getDeliverage());// 交房时间
            tv_model_room.setText(houseBean.getModel_room());
            tv_model_hall.setText(houseBean.getModel_hall());
            setTextOrDefault(R.id.tv_area, houseBean.getBuildingarea());// 面积
            setTextOrDefault(R.id.tv_direct, houseBean.getDirection());// 朝向
            // 如果都为0就显示暂无
            String txt_floor = houseBean.getFloor() + "/" + houseBean.getTotal_floor();
            // The placeholder is used only when both floor values are "0". Floor "5" with total
            // "18" shows "5/18".
            if ("0".equals(houseBean.getFloor()) && "0".equals(houseBean.getTotal_floor())) {
                txt_floor = "暂无";
            }
            setTextOrDefault(R.id.tv_floor, txt_floor);// 楼层
            if (houseBean.getIs_rec() == 1) {// 是否推荐
                findViewById(R.id.iv_real).setVisibility(View.VISIBLE);
                TextView tv_short_name = (TextView) findViewById(R.id.tv_short_name);
                tv_short_name.setVisibility(View.VISIBLE);
                // short_name is shown only when StringUtils.isValidNumber accepts it. Otherwise
                // the fixed text "独立经纪人" is shown.
                if (StringUtils.isValidNumber(houseBean.getShort_name())) {
                    tv_short_name.setText(houseBean.getShort_name());
                } else {
                    tv_short_name.setText("独立经纪人");
                }
            }
            // The community name is wrapped in grey brackets ahead of the trimmed house title.
            // getHousetitle must be non-null here because trim is called on it.
            tv_house_name.setText(Html.fromHtml("<Font color='#7a7a7a'>【" + houseBean.getCommunityname() + "】</Font>" + houseBean.getHousetitle().trim()));
            if (houseBean.getCommunityinfo() != null) {
                ImageLoaderHelper.getInstance(this).displayImage(
                        houseBean.getCommunityinfo().getPicurl(), iv_community_cover);// 小区封面
                String avgprice = houseBean.getCommunityinfo().getAvgprice();
                // An average price of "0" shows "暂无". Any other value gets "元/平米" appended, so
                // "35000" becomes "35000元/平米".
                if ("0".equals(avgprice)) {
                    avgprice = "暂无";
                } else {
                    avgprice += "元/平米";
                }
                ((TextView) findViewById(R.id.tv_avgprice)).setText(Html.fromHtml("均价: <Font color='#000000'>" + avgprice + "</Font>"));// 均价
                ((TextView) findViewById(R.id.tv_community)).setText(Html.fromHtml("小区: <Font color='#000000'>" + houseBean.getCommunityinfo().getCommunityname() + "</Font>"));// 小区
                ((TextView) findViewById(R.id.tv_address)).setText(Html.fromHtml("地址: <Font color='#000000'>" + houseBean.getCommunityinfo().getCommunityaddress() + "</Font>"));// 地址
            }

            setTextOrDefault(R.id.tv_fitment, houseBean.getFitment());// 装修
            // agentInfo was set above from the first agent. With no agents, the photo, name and
            // company keep their layout defaults.
            if (agentInfo != null) {
                ImageLoaderHelper.getInstance(this).displayImage(agentInfo.getPicurl(), iv_agent);
                setTextOrDefault(R.id.tv_agent_name, agentInfo.getUsername());
                ((TextView) findViewById(R.id.tv_agent_company)).setText("(" + agentInfo.getCompanyname() + ")");
                // The message button gets a listener only when showAgentActions is true, which
                // also decides whether the agent block and the bottom bar are shown further down.
                if (showAgentActions) {
                    this.findViewById(R.id.iv_message).setOnClickListener(this);
                }
            }
            if (houseBean.getHouse_desc() != null && !TextUtils.isEmpty(houseBean.getHouse_desc())) {// 房源描述
                layout_desc.setVisibility(View.VISIBLE);
                // Turns paragraph tags into line breaks and removes CR/LF and tabs. It then
                // collapses doubled breaks, so the HTML renders without blank gaps. For example,
                // "<p>a</p><p>b</p>" becomes "<br>a<br>b".
                String description = houseBean.getHouse_desc().replace("<p>", "<br>").replace("</p>", "")
                        .replace("\r\n", "").replace("\t", "").replace("<br><br>", "<br>")
                        .replace("<br>&nbsp;<br>", "<br>&nbsp;");
                // Continuing the example, the leading break is removed, so only "a<br>b" reaches
                // Html.fromHtml.
                if (description.startsWith("<br>")) {// 如果以<br>开头，咱们去掉
                    description = description.replaceFirst("<br>", "");
                }
                tv_desc.setText(Html.fromHtml(description));
            } else {
                layout_desc.setVisibility(View.GONE);
            }

            if (houseBean.getRollpic() != null && houseBean.getRollpic().size() > 0) {// 图片集合
                layout_roll_pic.setVisibility(View.VISIBLE);
                // The loop stops at the first "fx" picture, so with types [normal, fx, fx]
                // fxPicIndex becomes 1.
                for (int i = 0; i < houseBean.getRollpic().size(); i++) {
                    if ("fx".equals(houseBean.getRollpic().get(i).getType())) {
                        fxPicIndex = i;
                        break;
                    }
                }
                // The counter starts at the first picture. NewHousePagerListener is attached right
                // after, so swipes are reported to this activity.
                tv_pic_count.setText("1/" + houseBean.getRollpic().size());
                viewPager.setAdapter(new HousePhotoPagerAdapter(this, houseBean.getRollpic()));
                viewPager.setOnPageChangeListener(new NewHousePagerListener(this));
            }
            if (showAgentActions) {// 经纪人信息和底部的操作打开
                this.findViewById(R.id.layout_agent_info).setVisibility(View.VISIBLE);
                this.findViewById(R.id.view_bottom).setVisibility(View.VISIBLE);
            }
            // The map is shown only when both coordinates are non-empty and neither is "0". The
            // map click handler relies on that before it parses them as doubles.
            if (houseBean.getCommunityinfo() != null && !TextUtils.isEmpty(houseBean.getCommunityinfo().getBaidu_y())
                    && !TextUtils.isEmpty(houseBean.getCommunityinfo().getBaidu_x())
                    && !"0".equals(houseBean.getCommunityinfo().getBaidu_y())
                    && !"0".equals(houseBean.getCommunityinfo().getBaidu_x())) {// 地图
                findViewById(R.id.layout_map).setVisibility(View.VISIBLE);
                String location = houseBean.getCommunityinfo().getBaidu_x() + ","
                        + houseBean.getCommunityinfo().getBaidu_y();
                // The static map is requested 640 pixels wide, and its height keeps the on-screen
                // ratio of a 180dp-high view. On a 1080-pixel-wide screen where dip2px(180) gives
                // 540, the height is 640/1080*540 = 320.
                String url = "http://api.map.baidu.com/staticimage?center=" + location + "&width=640&height="
                        + (int) (640.0 / getResources().getDisplayMetrics().widthPixels * AppUtils.dip2px(this, 180))
                        + "&zoom=15&markerStyles=m&markers=" + location;
                ImageLoaderHelper.getInstance(this).displayImage(
                        url, mapView);
            } else {
                findViewById(R.id.layout_map).setVisibility(View.GONE);
            }

            if (houseBean.getMatehouse_list() != null && houseBean.getMatehouse_list().data != null &&
                    houseBean.getMatehouse_list().data.size() > 0) {// 附近房屋
                findViewById(R.id.layout_near_house).setVisibility(View.VISIBLE);
                // A total that is empty or "0" hides the "more houses" link, even though nearby
                // items are still listed.
                if ("0".equals(houseBean.getMatehouse_list().total) || TextUtils.isEmpty(houseBean.getMatehouse_list().total)) {
                    layout_more_house.setVisibility(View.GONE);
                } else {
                    layout_more_house.setVisibility(View.VISIBLE);
                }
                List<HouseBean> mHouseBeans = houseBean.getMatehouse_list().data;
                // Each nearby house is inflated from item_new_house and appended to whatever
                // linear_near_house already holds. A line separator goes between items but not
                // after the last one, so 3 houses add 5 child views.
                for (int i = 0; i < mHouseBeans.size(); i++) {
                    HouseBean matehouse = mHouseBeans.get(i);
                    View view = View.inflate(this, R.layout.item_new_house, null);
                    fillNearHouseItem(view, matehouse);
                    linear_near_house.addView(view);
                    if (i < mHouseBeans.size() - 1) {
                        ImageView lineView = new ImageView(this);
                        lineView.setBackgroundResource(R.drawable.line);
                        linear_near_house.addView(lineView);
                    }
                }
            } else {
                findViewById(R.id.layout_near_house).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 填充附近房源条目
     */
    public void fillNearHouseItem(View view, HouseBean houseBean) {
        // Fills an item view for one nearby house. The item's own bean is used here, not the
        // page's houseBean, because the parameter hides the field.
        view.setVisibility(View.VISIBLE);
        ImageView iv_photo = (ImageView) view.findViewById(R.id.img);
        ImageView iv_photo1 = (ImageView) view.findViewById(R.id.img1);
        ImageView iv_photo2 = (ImageView) view.findViewById(R.id.img2);
        // Up to three photos are loaded, one for each image view. Views with no matching entry
        // keep their layout image, so a list of two leaves img2 unchanged.
        if (houseBean.getPicshows() != null) {
            if (houseBean.getPicshows().size() > 0) {
                ImageLoaderHelper.getInstance(this).displayImage(houseBean.getPicshows().get(0),
                        iv_photo);
            }

            if (houseBean.getPicshows().size() > 1) {
                ImageLoaderHelper.getInstance(this).displayImage(houseBean.getPicshows().get(1),
                        iv_photo1);
            }

            if (houseBean.getPicshows().size() > 2) {
                ImageLoaderHelper.getInstance(this).displayImage(houseBean.getPicshows().get(2),
                        iv_photo2);
            }
        }
        ((TextView) view.findViewById(R.id.name)).setText(houseBean.getHousetitle());//标题
        ((TextView) view.findViewById(R.id.address)).setText(houseBean.getBlock() + " "
                + houseBean.getCommunityname());
        ((TextView) view.findViewById(R.id.huxing)).setText(houseBean.getRoomtypemiddle() + " "
                + houseBean.getBuildingarea() + "m²");
        ((TextView) view.findViewById(R.id.price)).setText(houseBean.getPrice());
        LinearLayout linear_tags = (LinearLayout) view.findViewById(R.id.tags);
        // The tag row is cleared before the tags are added, so refilling the same item view does
        // not duplicate them.
        linear_tags.removeAllViews();
        addTags(houseBean.getTagnames(), linear_tags);
        // Nearby items use companyname where the main house uses short_name. Non-recommended items
        // hide both views explicitly.
        if (houseBean.getIs_rec() == 1) {
            view.findViewById(R.id.real).setVisibility(View.VISIBLE);
            TextView tv_short_name = (TextView) view.findViewById(R.id.company);
            tv_short_name.setVisibility(View.VISIBLE);
            if (StringUtils.isValidNumber(houseBean.getCompanyname())) {
                tv_short_name.setText(houseBean.getCompanyname());
            } else {
                tv_short_name.setText("独立经纪人");
            }
        } else {
            view.findViewById(R.id.real).setVisibility(View.GONE);
            view.findViewById(R.id.company).setVisibility(View.GONE);
        }
        // A click on the item is handled by NewHouseDetailClickListener with this item's bean.
        view.setOnClickListener(new NewHouseDetailClickListener(this, houseBean));// 点击事件
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, and then the id switch below runs as well.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_left:
                this.finish();
                break;
            case R.id.title_checkbox:// 收藏
                // A CheckBox has already toggled when its click listener runs, so isChecked is the
                // new state. "1" is passed when the box became checked and "0" when it was
                // unchecked, along with the box itself and the house id.
                if (title_checkbox.isChecked()) {
                    SubscriptionHelper.subscribe(context, title_checkbox, houseBean.getId(), "1", "0");
                } else {
                    SubscriptionHelper.subscribe(context, title_checkbox, houseBean.getId(), "0", "0");
                }
                break;
            case R.id.title_right1:// 分享
                if (houseBean != null) {
                    shareHouse(houseBean, "万");
                }
                break;
            case R.id.layout_open:
                // The state is read from tv_open's current text. Expanding lifts the description
                // to 200 lines, and collapsing returns it to 4.
                if ("查看完整描述".equals(tv_open.getText())) {
                    tv_desc.setMaxLines(200);
                    tv_open.setText("收起");
                    tv_open.setCompoundDrawables(null, null, arrowUpDrawable, null);
                } else {
                    tv_desc.setMaxLines(4);
                    tv_open.setText("查看完整描述");
                    tv_open.setCompoundDrawables(null, null, arrowDownDrawable, null);
                    int[] viewPagerLocation = new int[2];
                    int[] lineLocation = new int[2];
                    viewPager.getLocationInWindow(viewPagerLocation);
                    iv_line.getLocationInWindow(lineLocation);
                    // The scroll offset is the window-y distance from the pager to iv_line, minus
                    // 50dp. With the pager at 100, the line at 1300 and 50dp equal to 150 pixels,
                    // the page scrolls to 1050.
                    scrollView.smoothScrollTo(0, (lineLocation[1] - viewPagerLocation[1]) - AppUtils.dip2px(context, 50));
                }
                break;
            case R.id.mapView://地图
            case R.id.tv_map:
                // The intent carries the coordinates as doubles, parsed from the community's
                // strings. This holds when the map views were made visible by fillHouseData's
                // coordinate check.
                Intent mapIntent = new Intent(this, BaiduMapActivity.class);
                mapIntent.putExtra("baidu_x", Double.parseDouble(houseBean.getCommunityinfo().getBaidu_x()));
                mapIntent.putExtra("baidu_y", Double.parseDouble(houseBean.getCommunityinfo().getBaidu_y()));
                mapIntent.putExtra("name", houseBean.getCommunityinfo().getCommunityname());
                mapIntent.putExtra("content", houseBean.getCommunityinfo().getCommunityaddress());
                startActivity(mapIntent);
                break;
            case R.id.tv_huxingtu://户型图
                if (fxPicIndex == -1) {
                    showToast("暂无户型图");
                } else {
                    // Jumps the pager straight to the first floor-plan picture found in
                    // fillHouseData.
                    viewPager.setCurrentItem(fxPicIndex);
                }
                break;
            case R.id.tv_report:// 举报房源
                Intent reportIntent = new Intent(this, HouseReportActivity.class);
                reportIntent.putExtra("houseBean", houseBean);
                startActivity(reportIntent);
                break;
            case R.id.linear_first_pay:// 房贷计算器
                Intent calculatorIntent = new Intent(this, LoancalculatoActivity.class);
                // The calculator receives the price string unchanged under the key "totalPrice".
                calculatorIntent.putExtra("totalPrice", houseBean.getPrice());
                startActivity(calculatorIntent);
                break;
            case R.id.layout_more_agent:

                // As with the description, the state comes from the label's text. This case is
                // only reachable while layout_more_agent is visible, which requires two or more
                // agents, so agentAdapter exists.
                if ("收起".equals(tv_more_agent.getText())) {// 收起的时候，将列表滑到指定位置
                    int[] viewPagerLocation = new int[2];
                    int[] agentViewLocation = new int[2];
                    viewPager.getLocationInWindow(viewPagerLocation);
                    lv_agent.getLocationInWindow(agentViewLocation);
                    // The scroll position is worked out like the description collapse, but
                    // measured to the agent list, so the page returns near the list as it shrinks.
                    scrollView.smoothScrollTo(0, (agentViewLocation[1] - viewPagerLocation[1]) - AppUtils.dip2px(context, 50));
                    tv_more_agent.setText("更多经纪人 (" + (houseBean.getAgentinfo().size() - 1) + ")");
                    tv_more_agent.setCompoundDrawables(null, null, arrowDownDrawable, null);
                    // Message 1 goes to NewHouseDetailHandler after 100ms, giving the scroll time
                    // to start first.
                    handler.sendEmptyMessageDelayed(1, 100);
                } else {
                    tv_more_agent.setText("收起");
                    tv_more_agent.setCompoundDrawables(null, null, arrowUpDrawable, null);
                    // On expand, the adapter is asked to refresh its count while the label
                    // switches to "收起" with the up arrow.
                    agentAdapter.refreshCount();
                }
                break;
            case R.id.tv_community_detail:
            case R.id.community_detail:
                Intent intent = new Intent(this, CommunityDetailActivity.class);
                intent.putExtra("CommunityBean", houseBean.getCommunityinfo());
                startActivity(intent);
                break;
            case R.id.tv_more_house:
                Intent houseListIntent = new Intent(this, SaleHouseListActivity.class);
                // The house list is opened for this house's community, keyed by its sinaid, with
                // the community name passed along.
                houseListIntent.putExtra("sinaid", houseBean.getCommunityinfo().getSinaid());
                houseListIntent.putExtra("communityName", houseBean.getCommunityinfo().getCommunityname());
                startActivity(houseListIntent);
                break;
            case R.id.iv_agent:
                if (agentInfo != null) {
                    Intent agentIntent = new Intent(this, AgentDetailActivity.class);
                    // Only the agent id is copied into a new AgentDetailBean. The detail screen
                    // gets nothing else about the agent from here.
                    AgentDetailBean agentDetailBean = new AgentDetailBean();
                    agentDetailBean.setAgentid(agentInfo.getAgentid());
                    agentIntent.putExtra("agentBean", agentDetailBean);
                    startActivity(agentIntent);
                }

                break;
            case R.id.iv_call_phone:// 拨打电话
                if (agentInfo != null) {
                    // ACTION_DIAL opens the dialer with the agent's number filled in. The user
                    // still has to place the call.
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + agentInfo.getPhone()));
                    startActivity(dialIntent);
                }

                break;
            case R.id.iv_message://发消息
                if (agentInfo != null) {
                    // The chat opens with a prepared message naming the community, room type, area
                    // and price of this house. The agent's IM id, name, picture, company and phone
                    // are passed so the conversation can show them.
                    String msgContent = "和经纪人聊聊“" + houseBean.getCommunityname() + " " + houseBean.getRoomtypemiddle() + " " + houseBean.getBuildingarea() + "平 " + houseBean.getPrice() + "万”这套房源吧";
                    ImConversationManager.startConversationWithInfo(this, agentInfo.getIm_id(), agentInfo.getUsername()
                            , agentInfo.getPicurl(), agentInfo.getCompanyname(), agentInfo.getPhone(), msgContent);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI, so the share SDK receives the results of the
        // platform screens it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 房源分享
     *
     * @param houseBean 房源类
     */
    private void shareHouse(HouseBean houseBean, String Mwords) {
        String originUrl = houseBean.getTouchurl();// wap地址
        // The app icon is the fallback share image. It is replaced by the first roll picture's
        // midd_url when there is one.
        UMImage image = new UMImage(this, R.mipmap.ic_launcher);
        if (houseBean.getRollpic() != null && houseBean.getRollpic().size() > 0) {
            String picurl = houseBean.getRollpic().get(0).getMidd_url();// 首图片地址
            image = new UMImage(this, picurl);
        }
        String Mtitle = houseBean.getCommunityname() + " " + houseBean.getRoomtypemiddle();
        // When the room type is "0室0厅" or empty, the title uses area instead, for example the
        // community name followed by " 89平".
        if ("0室0厅".equals(houseBean.getRoomtypemiddle()) || TextUtils.isEmpty(houseBean.getRoomtypemiddle())) {// 如果获取不到户型就不显示
            Mtitle = houseBean.getCommunityname() + " " + houseBean.getBuildingarea() + "平";
        }
        ShareAction weixinAction = new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN);
        weixinAction.withTitle(Mtitle);
        // Each platform text removes every "暂无" and "0室0厅" after it is built, so missing values
        // leave only spaces behind rather than placeholder words.
        weixinAction.withText((houseBean.getDistrict() + "-" + houseBean.getBlock() + " " + houseBean.getRoomtypemiddle() + " "
                + houseBean.getBuildingarea() + "平 " + houseBean.getPrice() + Mwords + " " + houseBean.getDirection() + " " + houseBean.getFitment()).replace("暂无", "").replace("0室0厅", ""));
        weixinAction.withTargetUrl(originUrl);
        weixinAction.withMedia(image);

        ShareAction circleAction = new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
        // The circle share uses the same cleaned line as both title and text.
        String circleTitle = houseBean.getCommunityname() + " " + houseBean.getRoomtypemiddle() + " " + houseBean.getBuildingarea() + "平 " + houseBean.getPrice() + Mwords;
        circleAction.withTitle(circleTitle.replace("暂无", "").replace("0室0厅", ""));
        circleAction.withText(circleTitle.replace("暂无", "").replace("0室0厅", ""));
        circleAction.withMedia(image);
        circleAction.withTargetUrl(originUrl);

        ShareAction sinaAction = new ShareAction(this).setPlatform(SHARE_MEDIA.SINA);
        // The Weibo and email texts are built the same way. They carry the link inside the text
        // and add the share suffix and download line.
        String Msina = houseBean.getDistrict() + "-" + houseBean.getBlock() + " " + houseBean.getCommunityname() + " " + houseBean.getRoomtypemiddle() + " "
                + houseBean.getBuildingarea() + "平 " + houseBean.getPrice() + Mwords + " " + houseBean.getDirection() + " "
                + houseBean.getFitment() + " 详情: " + originUrl + " (分享自示例房产APP) 下载地址：http://app.example/download/app?source=share";
        sinaAction.withText(Msina.replace("暂无", "").replace("0室0厅", ""));
        sinaAction.withMedia(image);
        sinaAction.withTargetUrl(originUrl);

        ShareAction qqAction = new ShareAction(this).setPlatform(SHARE_MEDIA.QQ);
        qqAction.withTitle(Mtitle);
        qqAction.withText((houseBean.getDistrict() + "-" + houseBean.getBlock() + " " + houseBean.getRoomtypemiddle() + " "
                + houseBean.getBuildingarea() + "平 " + houseBean.getPrice() + Mwords + " " + houseBean.getDirection() + " " + houseBean.getFitment()).replace("暂无", "").replace("0室0厅", ""));

        qqAction.withMedia(image);
        qqAction.withTargetUrl(originUrl);

        ShareAction emailAction = new ShareAction(this).setPlatform(SHARE_MEDIA.EMAIL);
        String title = houseBean.getDistrict() + "-" + houseBean.getBlock() + " " + houseBean.getCommunityname()
                + " " + houseBean.getRoomtypemiddle() + " " + houseBean.getBuildingarea() + "平 "
                + houseBean.getPrice() + Mwords + " " + houseBean.getDirection() + " "
                + houseBean.getFitment() + " 详情: " + originUrl + " (分享自示例房产APP) 下载地址：http://app.example/download/app?source=share";
        emailAction.withText(title.replace("暂无", "").replace("0室0厅", ""));

        ShareAction smsAction = new ShareAction(this).setPlatform(SHARE_MEDIA.SMS);
        // The SMS text ends after the share suffix, without the download line the Weibo and email
        // texts carry.
        String smsContent = houseBean.getCommunityname() + " " + houseBean.getRoomtypemiddle() + " " + houseBean.getBuildingarea() + "平 " + houseBean.getPrice() + Mwords + " " + houseBean.getDirection() + " " + houseBean.getFitment() + " 详情: " + originUrl + " (分享自示例房产APP)";
        smsAction.withText(smsContent.replace("暂无", "").replace("0室0厅", ""));

        // The panel lists four platforms and receives six content entries, in the order WEIXIN,
        // circle, QQ, SINA, SMS, email. NewHouseShareListener receives the share callbacks.
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
                SHARE_MEDIA.SINA).setContentList(weixinAction.getShareContent(),
                circleAction.getShareContent(), qqAction.getShareContent(), sinaAction.getShareContent(),
                smsAction.getShareContent(), emailAction.getShareContent())
                .setCallback(new NewHouseShareListener(this)).open();
    }

    /**
     * 添加标签
     */
    public void addTags(List<String> tagStrings, LinearLayout vgroup) {
        // Clears the group first, so calling again replaces the tags instead of adding more.
        // tagStrings must be non-null, because the for-each loop dereferences it.
        vgroup.removeAllViews();
        for (String string : tagStrings) {
            // Each tag is inflated by AppUtils.addLabel using the inflater prepared in initViews.
            AppUtils.addLabel(this, inflater, vgroup, string);
        }
    }

    /**
     * 设置标题
     */
    @Override
    public void setTitleText(String text) {
        // Overrides the base title setter so the text goes to this layout's own tv_title.
        this.tv_title.setText(text);
    }


    /**
     * 如果text为空或者为0，就置为暂无
     */
    private void setTextOrDefault(int id, String text) {
        // Both empty or null text and the exact string "0" show the placeholder "暂无". Other values
        // are shown unchanged.
        if (TextUtils.isEmpty(text)) {
            text = "暂无";
        } else if ("0".equals(text)) {
            text = "暂无";
        }
        ((TextView) findViewById(id)).setText(text);
    }

    /**
     * @param id     textView的id
     * @param text   要显示的文本
     * @param suffix 后缀的字符
     */
    private void setTextWithSuffix(int id, String text, String suffix) {
        // The suffix is added only to real values. "120" becomes "120万", "0" or empty becomes
        // "暂无", and text already containing "暂无" is kept without a suffix.
        if (TextUtils.isEmpty(text)) {
            text = "暂无";
        } else if ("0".equals(text)) {
            text = "暂无";
        } else if (!text.contains("暂无")) {
            text += suffix;
        }
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    protected void onDestroy() {
        // The views are unbound before the superclass destroy runs. After this, every bound field
        // is null.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Created together with the activity and tied to it. The collapse of the agent list sends it
     * message 1.
     */
    Handler handler = new NewHouseDetailHandler(this);

}
