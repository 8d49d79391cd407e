/*
 * Loads one agent's profile from the server and shows it on this page. onCreate binds the views,
 * reads the extra that carries the agent id and wires the click listeners, then initViews starts
 * the request with a fresh AgentDetailSubscriber. bindViews copies the loaded agentDetail into the
 * header, the statistics, the community grid and the evaluation list, and caches the phone number,
 * name and id that onClick uses. When the evaluation screen returns RESULT_OK, onActivityResult
 * reloads the page through initViews. onDestroy cancels any request still running before the views
 * are unbound.
 */
package com.ralsanex.fj.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.agent.adapter.AgentEvaluateAdapter;
import com.ralsanex.fj.agent.bean.AgentDetailBean;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.bean.CommunityBean;
import com.ralsanex.fj.house.activity.SaleHouseListActivity;
import com.ralsanex.fj.rongCloud.ImConversationManager;
import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.utils.SubscriptionHelper;
import com.ralsanex.fj.utils.http.ApiClient;
import com.ralsanex.fj.views.LinearLayoutForListView;
import com.ralsanex.fj.views.NoSlideGridView;
import com.ralsanex.fj.views.RoundImageView2;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.com.quademex.utils.ImageLoaderHelper;
import rx.Subscriber;

/**
 * Profile page for one agent. The "agentBean" extra only supplies the agentid to request;
 * agentDetail holds the loaded profile and stays null until it is set, and every click in onClick
 * other than the back arrow is refused while it is null.
 */
public class AgentDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_left)
    ImageView title_left;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.title_checkbox)
    CheckBox title_checkbox;

    @Bind(R.id.iv_head)
    RoundImageView2 iv_head;
    @Bind(R.id.tv_agent_name)
    TextView tv_agent_name;
    @Bind(R.id.iv_auto)
    ImageView iv_auto;
    @Bind(R.id.iv_info)
    ImageView iv_info;
    @Bind(R.id.tv_work_time)
    TextView tv_work_time;
    @Bind(R.id.tv_mark)
    TextView tv_mark;
    @Bind(R.id.tv_agent_detail)
    TextView tv_agent_detail;
    @Bind(R.id.layout_open)
    RelativeLayout layout_open;
    @Bind(R.id.tv_open)
    TextView tv_open;
    @Bind(R.id.tv_from)
    TextView tv_from;

    @Bind(R.id.tv_consult)
    TextView tv_consult;
    @Bind(R.id.tv_response)
    TextView tv_response;
    @Bind(R.id.tv_recent_deal)
    TextView tv_recent_deal;
    @Bind(R.id.tv_service_location)
    TextView tv_service_location;
    @Bind(R.id.tv_house_count)
    TextView tv_house_count;
    @Bind(R.id.tv_go_discuss)
    TextView tv_go_discuss;
    @Bind(R.id.tv_call)
    TextView tv_call;
    @Bind(R.id.tv_zixun)
    TextView tv_zixun;

    @Bind(R.id.ll_list)
    LinearLayoutForListView ll_list;
    @Bind(R.id.tv_no_data)
    TextView tv_no_data;

    @Bind(R.id.rl_house_count)
    RelativeLayout rl_house_count;
    @Bind(R.id.gridview)
    NoSlideGridView gridview;
    /**
     * Created on the first bindViews call that reaches the grid and reused afterwards, so each
     * reload reuses one adapter instead of building a new one.
     */
    private CommunityTabAdapter communityAdapter;

    private AgentEvaluateAdapter evaluationAdapter;
    /**
     * Holds the request currently running. initViews replaces it on each load and onDestroy
     * unsubscribes it.
     */
    private Subscriber subscription;
    /**
     * Only its agentid is read. The profile shown on the page comes from agentDetail.
     */
    private AgentDetailBean agentBean;
    /**
     * Package-private, and no code in this class assigns it, so it is set from outside the class
     * before bindViews can show anything.
     */
    AgentDetailBean agentDetail;
    private List<String> tabNames = new ArrayList<>();
    private List<String> tagNames = new ArrayList<>();
    private HashMap<String, String> paramMap = new HashMap<>();
    /**
     * Fixed at 300 and passed to startActivityForResult for the evaluation screen.
     * onActivityResult compares against it to decide whether to reload.
     */
    private int requestCode = 300;
    /**
     * These three strings stay empty until bindViews copies them from agentDetail. The call, sale
     * list and collection actions read them.
     */
    private String mobile = "";
    private String agentName = "";
    private String agentId = "";
    /**
     * The same list instances are given to the adapters. bindViews clears and refills them in
     * place, and the adapters then display the new contents.
     */
    private List<AgentDetailBean.Evaluation> evaluations = new ArrayList<>();
    private List<AgentDetailBean.Communitys> communityList = new ArrayList<AgentDetailBean.Communitys>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout before ButterKnife.bind runs, because bind looks up the views in it.
        setContentViewDirect(R.layout.activity_agent_detail);
        // Fills every @Bind field. initListeners must run after this line or it would call
        // setOnClickListener on null fields.
        ButterKnife.bind(this);
        // Read before initViews, which needs the agent id from this extra to build the request.
        agentBean = (AgentDetailBean) getIntent().getSerializableExtra("agentBean");
        initListeners();
        initViews();
    }

    private void initViews() {
        // Cancels a request still in flight, so a reload started from onActivityResult does not
        // leave two responses competing to fill the page.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        // A new subscriber is created on every call, because an Rx Subscriber stays unsubscribed
        // once cancelled and cannot be used again.
        subscription = new AgentDetailSubscriber(this, this);
        if (agentBean != null && !TextUtils.isEmpty(agentBean.getAgentid())) {
            // Passes the agent id together with the current city code and the device id.
            ApiClient.getInstance(this).getAgentDetail(subscription, agentBean.getAgentid(), AppContext.cityCode, AppUtils.getDeviceId(this));
        } else {
            showToast("获取数据失败!");
        }
    }

    /**
     * 刷新数据
     */
    final void bindViews() {
        // Returns with the page unchanged when no profile has been loaded.
        if (agentDetail != null) {
            // Only "1" and "0" change the checkbox. Any other value leaves its current state as it
            // is.
            if ("1".equals(agentDetail.getIscollection())) {
                title_checkbox.setChecked(true);
            } else if ("0".equals(agentDetail.getIscollection())) {
                title_checkbox.setChecked(false);
            }
            if (!TextUtils.isEmpty(agentDetail.getPicurl())) {
                ImageLoaderHelper.getInstance(this).displayImage(agentDetail.getPicurl(), iv_head);
            }
            tv_title.setText(agentDetail.getRealname() + "的个人主页");
            tv_agent_name.setText(agentDetail.getRealname());
            // A badge is shown only when its flag is non-empty and not "0". This method never
            // hides a badge again.
            if (!"0".equals(agentDetail.getIdcard_flag()) && !TextUtils.isEmpty(agentDetail.getIdcard_flag())) {
                iv_auto.setVisibility(View.VISIBLE);
            }
            if (!"0".equals(agentDetail.getLicense_flag()) && !TextUtils.isEmpty(agentDetail.getLicense_flag())) {
                iv_info.setVisibility(View.VISIBLE);
            }
            // Appends the year suffix to the raw value, so a shop_year of "5" is shown as "5年".
            tv_work_time.setText(agentDetail.getShop_year() + "年");
            // An empty introduction is replaced by a centered placeholder text.
            if (TextUtils.isEmpty(agentDetail.getIntroduction())) {
                tv_agent_detail.setText("暂无介绍");
                tv_agent_detail.setGravity(Gravity.CENTER);
            } else {
                tv_agent_detail.setText(agentDetail.getIntroduction());
            }
            tv_mark.setText(agentDetail.getMark());

            tv_from.setText("来自: " + agentDetail.getCompany() + "-" + agentDetail.getShop());
            // Html.fromHtml colors only the number and its unit. For example, an ask_count of 12
            // shows "12人" in #333333, followed by the plain suffix text.
            tv_consult.setText(Html.fromHtml("<Font color='#333333'>" + agentDetail.getAsk_count() + "人</Font>已咨询"));
            tv_response.setText(Html.fromHtml("<Font color='#333333'>" + agentDetail.getReply_rate() + "%</Font>回复率"));
            tv_recent_deal.setText(Html.fromHtml("近6个月成交<Font color='#333333'>" + agentDetail.getTrade_count() + "套</Font>"));
            // Falls back to the plain label only when both district and block are empty. District
            // "A" with block "B" gives "服务: A-B".
            if (TextUtils.isEmpty(agentDetail.getDistrict()) && TextUtils.isEmpty(agentDetail.getBlock())) {
                tv_service_location.setText("服务小区");
            } else {
                tv_service_location.setText("服务: " + agentDetail.getDistrict() + "-" + agentDetail.getBlock());
            }
            tv_house_count.setText(agentDetail.getNew_house() + "套");

            // Empties the shared lists first, so a reload replaces the old entries instead of
            // adding to them.
            tagNames.clear();
            tabNames.clear();
            communityList.clear();

            // ArrayList.addAll throws NullPointerException when getCommunitys returns null.
            communityList.addAll(agentDetail.getCommunitys());
            // The first call attaches a new adapter. Later calls hand over the same refilled list
            // and notify the grid to redraw.
            if (communityAdapter == null) {
                communityAdapter = new CommunityTabAdapter(this, communityList);
                gridview.setAdapter(communityAdapter);
            } else {
                communityAdapter.setCommunitys(communityList);
            }

            evaluations.clear();
            evaluations.addAll(agentDetail.getEvaluation());
            // A non-empty list hides the no-data label and feeds the adapter. An empty list shows
            // the label and leaves ll_list as it was.
            if (evaluations != null && evaluations.size() > 0) {
                if (evaluationAdapter == null) {
                    evaluationAdapter = new AgentEvaluateAdapter(this, evaluations);
                    ll_list.setAdapter(evaluationAdapter);
                } else {
                    evaluationAdapter.setEvaluations(evaluations);
                }
                tv_no_data.setVisibility(View.GONE);
            } else {
                tv_no_data.setVisibility(View.VISIBLE);
            }
            mobile = agentDetail.getMobile();
            agentName = agentDetail.getRealname();
            agentId = agentDetail.getAgentid();
            // Adds a new DetailLayoutListener on every call, so each reload registers another one.
            tv_agent_detail.getViewTreeObserver().addOnGlobalLayoutListener(new DetailLayoutListener(this));
        }
    }

    /**
     * Fills the community grid with one item_agent_tab view per community, showing its name. Item
     * clicks are handled by CommunityClickListener, which receives only the position, because
     * getItem returns null and getItemId returns 0.
     */
    private class CommunityTabAdapter extends BaseAdapter {


        /**
         * Swaps in the given list reference and asks the grid to redraw.
         */
        public void setCommunitys(List<AgentDetailBean.Communitys> communitys) {
            this.communitys = communitys;
            notifyDataSetChanged();
        }

        List<AgentDetailBean.Communitys> communitys = new ArrayList<>();
        Context context;
        public CommunityTabAdapter(Context context, List<AgentDetailBean.Communitys> list) {
            this.context = context;
            this.communitys = list;
        }

        @Override
        public int getCount() {
            // A null list counts as zero items, so the grid stays empty instead of throwing.
            return communitys == null ? 0 : communitys.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new view on every call and ignores convertView, so no item views are
            // recycled.
            AgentDetailBean.Communitys bean = communitys.get(position);
            View view = View.inflate(context, R.layout.item_agent_tab, null);
            TextView btn = (TextView) view.findViewById(R.id.tv_tab);
            btn.setText(bean.getName());
            return view;
        }
    }

    /**
     * Must run after ButterKnife.bind in onCreate, because every target here is a bound view.
     */
    private void initListeners() {
        title_left.setOnClickListener(this);
        title_checkbox.setOnClickListener(this);
        tv_open.setOnClickListener(this);
        tv_go_discuss.setOnClickListener(this);
        tv_call.setOnClickListener(this);
        tv_zixun.setOnClickListener(this);
        rl_house_count.setOnClickListener(this);
        // Grid item taps go to a separate listener and not to onClick.
        gridview.setOnItemClickListener(new CommunityClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // The back arrow always leaves the page, without depending on the network or loaded data.
        if (v.getId() == R.id.title_left) {
            finish();
            return;
        }
        // Every other button shares these two checks, which run before the switch on the view id.
        if (!AppUtils.NetworkUtils.isNetworkAvailable(AgentDetailActivity.this)) {
            showToast("无网络连接!");
            return;
        }
        if (agentDetail == null) {
            showToast("数据错误!");
            return;
        }
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_checkbox:
                // CompoundButton toggles its checked state before the click listener runs, so
                // isChecked already holds the new state. Checked sends "1" and unchecked sends "0"
                // for this agentId.
                if (title_checkbox.isChecked()) {
                    SubscriptionHelper.subscribe(AgentDetailActivity.this, title_checkbox, agentId, "1", "2");
                } else {
                    SubscriptionHelper.subscribe(AgentDetailActivity.this, title_checkbox, agentId, "0", "2");
                }

                break;
            case R.id.tv_open:
                // The button's own label carries the expanded or collapsed state. The label that
                // reads expand-all raises the line limit to 200 and switches to the collapse label
                // and up arrow, and the other label drops it back to 2 lines.
                if ("展开全部".equals(tv_open.getText())) {
                    tv_agent_detail.setMaxLines(200);
                    tv_open.setText("收起");
                    Drawable up = getResources().getDrawable(R.mipmap.arrow_up);
                    // setCompoundDrawables draws with the drawable's current bounds, so the bounds
                    // are set to the minimum size first or the arrow would not appear.
                    up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
                    tv_open.setCompoundDrawables(null, null, up, null);
                } else {
                    tv_agent_detail.setMaxLines(2);
                    tv_open.setText("展开全部");
                    Drawable down = getResources().getDrawable(R.mipmap.arrow_down);
                    down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
                    tv_open.setCompoundDrawables(null, null, down, null);
                }
                break;
            case R.id.rl_house_count:
                Intent sale = new Intent(AgentDetailActivity.this, SaleHouseListActivity.class);
                // The agent's name is sent under the "communityName" key, with the agent id under
                // "agentid".
                sale.putExtra("communityName", agentName);
                sale.putExtra("agentid", agentId);
                startActivity(sale);
                break;
            case R.id.tv_go_discuss:
                Intent intent = new Intent(AgentDetailActivity.this, AgentEvaluateActivity.class);
                intent.putExtra("agentid", agentId);
                // Opened for a result, so a successful evaluation comes back through
                // onActivityResult and reloads the profile.
                startActivityForResult(intent, requestCode);
                break;
            case R.id.tv_call:
                AppUtils.callPhone(AgentDetailActivity.this, mobile);
                break;
            case R.id.tv_zixun:
                // Opens a chat using the agent's IM id, name, picture, company and phone from the
                // loaded profile, with a fixed greeting line.
                ImConversationManager.startConversationWithInfo(AgentDetailActivity.this,agentDetail.getImid(),agentDetail.getRealname(),agentDetail.getPicurl(),agentDetail.getCompany(),agentDetail.getMobile(),"为你全程解答：购房资格、选房看房、贷款缴税、政策等问题");

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the Umeng share API so that its share callbacks can finish,
        // whatever the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Reloads only for the evaluation screen's request code and only when it returned
        // RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            initViews();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending request before unbinding, so a late response does not try to fill
        // views that unbind has set to null.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds separate share content for a community on six platforms. The image defaults to the
     * launcher icon and is replaced by the first picture's URL when the picture list is non-empty.
     */
    private void shareCommunity(CommunityBean bean) {
        String url = bean.getTouchurl();
        UMImage image = new UMImage(this, R.mipmap.ic_launcher);
        if (bean.getPiclist() != null && bean.getPiclist().size() > 0) {
            CommunityBean.HousePicBean picBean = bean.getPiclist().get(0);
            String picUrl = picBean.getUrl();
            image = new UMImage(this, picUrl);
        }
        String cname = bean.getCommunityname();
        ShareAction weixin = new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN);
        weixin.withTitle(cname);
        weixin.withText("挂牌价" + bean.getTagavgprice_min() + "-" + bean.getTagavgprice_max() + "元/平" + "  "
                + bean.getDistrict() + "-" + bean.getBlock() + "  " + bean.getCommunityname() + "  位于" + bean.getCommunityaddress());
        weixin.withTargetUrl(url);
        weixin.withMedia(image);

        // The circle entry uses one compact line with name, area and price range as both its title
        // and its text.
        ShareAction circle = new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
        String compactTitle = bean.getCommunityname() + "  " + bean.getDistrict() + "-" + bean.getBlock() + "  挂牌价" + bean.getTagavgprice_min() + "-" + bean.getTagavgprice_max() + "元/平";
        circle.withTitle(compactTitle);
        circle.withText(compactTitle);
        circle.withMedia(image);
        circle.withTargetUrl(url);

        ShareAction waibo = new ShareAction(this).setPlatform(SHARE_MEDIA.SINA);
        waibo.withText("挂牌价" + bean.getTagavgprice_min() + "-" + bean.getTagavgprice_max() + "元/平" + "  "
                + bean.getDistrict() + "-" + bean.getBlock() + "  " + bean.getCommunityname() + "  " + bean.getCommunityaddress()
                + " 详情: " + url + " (分享自房价APP) 下载地址：" + "http://app.example/download");
        waibo.withMedia(image);
        waibo.withTargetUrl(url);

        ShareAction qq = new ShareAction(this).setPlatform(SHARE_MEDIA.QQ);
        qq.withTitle(cname);
        qq.withText("挂牌价" + bean.getTagavgprice_min() + "-" + bean.getTagavgprice_max() + "元/平" + "  "
                + bean.getDistrict() + "-" + bean.getBlock() + "  " + bean.getCommunityname() + "  位于" + bean.getCommunityaddress());
        qq.withMedia(image);
        qq.withTargetUrl(url);

        ShareAction email = new ShareAction(this).setPlatform(SHARE_MEDIA.EMAIL);
        email.withText("挂牌价" + bean.getTagavgprice_min() + "-" + bean.getTagavgprice_max() + "元/平" + "  "
                + bean.getDistrict() + "-" + bean.getBlock() + "  " + bean.getCommunityname() + "  位于" + bean.getCommunityaddress()
                + " 详情: " + url + " (分享自房价APP) 下载地址：" + "http://app.example/download");
        ShareAction messages = new ShareAction(this).setPlatform(SHARE_MEDIA.SMS);
        messages.withText("挂牌价" + bean.getTagavgprice_min() + "-" + bean.getTagavgprice_max() + "元/平" + "  "
                + bean.getDistrict() + "-" + bean.getBlock() + "  " + bean.getCommunityname() + "  位于" + bean.getCommunityaddress()
                + " 详情: " + url + " (分享房价APP)");
        // The panel offers four platforms, and the content list is built from all six actions. Its
        // first four entries follow the display order WEIXIN, WEIXIN_CIRCLE, QQ, SINA.
        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                .setContentList(weixin.getShareContent(), circle.getShareContent(), qq.getShareContent(), waibo.getShareContent(),
                        email.getShareContent(), messages.getShareContent())
                .setCallback(new ShareListener(this)).open();
    }
}
