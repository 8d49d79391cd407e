/*
 * Shows one agent's card: photo, name, company, verification badges, counts, level badge and
 * follow state. It also handles the card's actions: opening the agent detail screen, starting a
 * chat with a prefilled message, opening the dialer and toggling follow. The agent comes in
 * through the constructor. onCreateView binds the views, reads an optional community and a "pic"
 * extra from the host activity's Intent, then calls setAgentInfo. From there, clicks go to
 * onClick, or to FocusClickListener for following.
 */
package com.ralsanex.fj.mapSearch.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralsanex.fj.R;
import com.ralsanex.fj.agent.activity.AgentDetailActivity;
import com.ralsanex.fj.agent.bean.AgentDetailBean;
import com.ralsanex.fj.base.BaseFragment;
import com.ralsanex.fj.bean.CommunityBean;
import com.ralsanex.fj.rongCloud.ImConversationManager;

import cn.com.quademex.utils.ImageLoaderHelper;

/**
 * The annotation silences lint about the argument constructor. When the system recreates the
 * fragment it uses the no-arg constructor, so agentBean is null, no data is shown and onClick does
 * nothing.
 */
@SuppressLint("ValidFragment")
public class AgentInfoFragment extends BaseFragment {

    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.tv_agent_name)
    TextView tv_agent_name; // 经纪人姓名
    @Bind(R.id.tv_company_info)
    TextView tv_company_info; // 公司信息
    @Bind(R.id.iv_auto)
    ImageView iv_auto; // 身份证认证
    @Bind(R.id.iv_info)
    ImageView iv_info; // 执照认证
    @Bind(R.id.tv_work_time)
    TextView tv_work_time; // 从业时间
    @Bind(R.id.tv_consult)
    TextView tv_consult; // 已咨询
    @Bind(R.id.tv_mark)
    TextView tv_mark;
    @Bind(R.id.iv_mark)
    ImageView iv_mark;
    @Bind(R.id.tv_response)
    TextView tv_response; // 回复率
    @Bind(R.id.tv_recent_deal)
    TextView tv_recent_deal; // 最近成交
    @Bind(R.id.iv_agent_phone)
    ImageView iv_agent_phone; // 打电话
    @Bind(R.id.iv_agent_message)
    ImageView iv_agent_message; // 发消息
    @Bind(R.id.title_checkbox)
    CheckBox title_checkbox; // 关注
    @Bind(R.id.focus_layout_rel)
    RelativeLayout focus_layout_rel;
    @Bind(R.id.rl_agent_info)
    RelativeLayout rl_agent_info;
    CommunityBean communityBean;
    String picExtra;


    public AgentInfoFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.item_agent_list, container, false);
        butterknife.ButterKnife.bind(this, view);

        // Both values come from the activity's Intent, not from fragment arguments, and either may
        // be null. Together they decide which chat message onClick sends.
        communityBean = (CommunityBean) getActivity().getIntent().getSerializableExtra("communityBean");
        picExtra = getActivity().getIntent().getStringExtra("pic");

        // setAgentInfo writes to bound views, so it can only run after bind above.
        if (agentBean != null) {
            setAgentInfo(agentBean);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, so setAgentInfo must not be called until the view
        // is created again.
        butterknife.ButterKnife.unbind(this);
    }

    /**
     * Set only by the argument constructor. Every branch of onClick depends on it being non-null.
     */
    AgentDetailBean agentBean;

    /**
     * Built with this fragment. onClick posts what 1 or 2 to it 500 ms after opening a chat.
     */
    private Handler handler = new AgentInfoHandler(this);

    public AgentInfoFragment(AgentDetailBean agentBean) {
        this.agentBean = agentBean;
    }

    /**
     * The idcard and license flags must be non-null. "0" hides the badge and any other value shows
     * it. The company is wrapped in brackets, and shop_year gets the 年 suffix, so 5 shows as 5年.
     */
    public void setAgentInfo(AgentDetailBean agentBean) {
        ImageLoaderHelper.getInstance(getContext()).displayImage(agentBean.getPicurl(),iv_head);
        tv_agent_name.setText(agentBean.getRealname());
        tv_company_info.setText("(" + agentBean.getCompany() + ")");
        iv_auto.setVisibility(agentBean.getIdcard_flag().equals("0") ? View.GONE : View.VISIBLE);
        iv_info.setVisibility(agentBean.getLicense_flag().equals("0") ? View.GONE : View.VISIBLE);
        tv_work_time.setText(agentBean.getShop_year() + "年");
        tv_mark.setText(agentBean.getMark());

        // Only the number and unit are wrapped in the dark #333333 font. For example, an ask count
        // of 12 renders 12人 in that colour, followed by 已咨询 in the view's own colour.
        tv_consult.setText(Html.fromHtml("<Font color='#333333'>" + agentBean.getAsk_count() + "人</Font>已咨询"));
        tv_response.setText(Html.fromHtml("<Font color='#333333'>" + agentBean.getReply_rate() + "%</Font>回复率"));
        tv_recent_deal.setText(Html.fromHtml("近6月成交<Font color='#333333'>" + agentBean.getTrade_count() + "套</Font>"));


        // Level "1" shows icon_jinpai and "2" shows icon_youzhi. Any other level, including null,
        // leaves iv_mark's image as the layout set it.
        if ("1".equals(agentBean.getAgent_level())) {
            iv_mark.setImageResource(R.mipmap.icon_jinpai);
        } else if ("2".equals(agentBean.getAgent_level())) {
            iv_mark.setImageResource(R.mipmap.icon_youzhi);
        }

        // Only the string "1" checks the box; null or any other value unchecks it.
        if ("1".equals(agentBean.getIscollection())) {
            title_checkbox.setChecked(true);
        } else {
            title_checkbox.setChecked(false);
        }
        // The whole focus layout handles the tap, flipping title_checkbox and sending the
        // subscription.
        focus_layout_rel.setOnClickListener(new FocusClickListener(this, agentBean));
        iv_agent_phone.setTag(agentBean.getMobile());
        // setOnClickListener replaces the listeners the binder attached, so from here on phone and
        // message taps reach onClick directly. rl_agent_info gets its only listener on the next
        // line.
        iv_agent_phone.setOnClickListener(this);
        iv_agent_message.setOnClickListener(this);
        rl_agent_info.setOnClickListener(this);
    }

    @Override
    @OnClick({R.id.iv_agent_phone, R.id.iv_agent_message})
    public void onClick(View view) {
        // With no agent there is nothing to show, call or message, so every tap is ignored.
        if (agentBean == null) {
            return;
        }
        switch (view.getId()) {

            case R.id.rl_agent_info:
                //跳转到经纪人详情页
                Intent intent = new Intent(getActivity(), AgentDetailActivity.class);
                // The detail screen receives the whole bean plus its ischecked flag as separate
                // extras.
                intent.putExtra("agentBean", agentBean);
                intent.putExtra("ischecked",agentBean.ischecked());
                getActivity().startActivity(intent);
                break;

            case R.id.iv_agent_message://发消息
                // 没有小区信息时发默认消息，否则带上小区名
                if (communityBean == null) {
                    // 给默认消息
                    ImConversationManager.startConversationWithInfo(getActivity(),
                            agentBean.getImid(),
                            agentBean.getRealname(),
                            agentBean.getPicurl(),
                            agentBean.getCompany(),
                            agentBean.getMobile(),
                            "为你全程解答：购房资格、选房看房、贷款缴税、政策等问题");
                } else {
                    // With a community, the message names it. A non-null picExtra picks the 户型
                    // wording and posts what 1; otherwise the plain wording posts what 2. Both
                    // messages are posted 500 ms after the chat starts.
                    String info;
                    if (picExtra != null) {
                        info = "和经纪人聊聊\"" + communityBean.getCommunityname() + "小区\"的户型吧";
                        ImConversationManager.startConversationWithInfo(getActivity(),
                                agentBean.getImid(),
                                agentBean.getRealname(),
                                agentBean.getPicurl(),
                                agentBean.getCompany(),
                                agentBean.getMobile(),
                                info);
                        handler.sendEmptyMessageDelayed(1, 500);
                    } else {
                        info = "和经纪人聊聊\"" + communityBean.getCommunityname() + "小区\"吧";
                        ImConversationManager.startConversationWithInfo(getActivity(),
                                agentBean.getImid(),
                                agentBean.getRealname(),
                                agentBean.getPicurl(),
                                agentBean.getCompany(),
                                agentBean.getMobile(),
                                info);
                        handler.sendEmptyMessageDelayed(2, 500);
                    }
                }
                break;
            case R.id.iv_agent_phone: //打电话
                // ACTION_DIAL only opens the dialer with the number filled in; it places no call,
                // so no call permission is needed.
                Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + agentBean.getMobile()));
                intentPhone.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intentPhone);
                break;
        }
    }
}
