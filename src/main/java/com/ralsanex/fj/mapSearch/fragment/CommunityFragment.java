/*
 * Fills a dialog page with one community's summary. It shows the name, average price in 万/平, the
 * price change with an arrow and colour, the deal and listing price ranges, and a per-room price
 * list. Taps close the dialog, or open the agent list or the community detail screen, passing
 * sinaid. The data and the owning dialog come in through the constructor. onCreateView binds the
 * views, sets the list's empty view and calls bindCommunity, which can later be called again to
 * show another community.
 */
package com.ralsanex.fj.mapSearch.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseFragment;
import com.ralsanex.fj.house.activity.CommunityDetailActivity;
import com.ralsanex.fj.mapSearch.activity.FindAgentActivity;
import com.ralsanex.fj.mapSearch.adapter.RoomPriceAdapter;
import com.ralsanex.fj.mapSearch.bean.MapSearchBean;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;

/**
 * When the system recreates the fragment through the no-arg constructor, sinaidBean and dialog are
 * null. Nothing is then bound and onClick returns early.
 */
@SuppressLint("ValidFragment")
public class CommunityFragment extends BaseFragment {

    public CommunityFragment() {
    }

    @Bind(R.id.community_dialog_name_tv)
    TextView name_tv;
    @Bind(R.id.community_dialog_price_tv)
    TextView price_tv;
    @Bind(R.id.community_dialog_ratio_tv)
    TextView ratio_tv;
    @Bind(R.id.community_dialog_deal_unit_tv)
    TextView deal_unit_tv;
    @Bind(R.id.community_dialog_deal_tv)
    TextView deal_tv;
    @Bind(R.id.community_dialog_tag_unit_tv)
    TextView tag_unit_tv;
    @Bind(R.id.community_dialog_tag_tv)
    TextView tag_tv;
    @Bind(R.id.community_dialog_detail_btn)
    TextView detail_btn;
    @Bind(R.id.community_dialog_find_agent_btn)
    TextView find_agent_btn;
    @Bind(R.id.community_dialog_room_price_lv)
    ListView room_price_lv;
    @Bind(R.id.community_dialog_room_price_empty)
    TextView tvPriceEmpty;
    private MapSearchBean.SinaidBean sinaidBean;
    /**
     * The dialog that hosts this page; the close icon dismisses it.
     */
    private DialogFragment dialog;

    public CommunityFragment(MapSearchBean.SinaidBean sinaidBean, DialogFragment dialog) {
        this.sinaidBean = sinaidBean;
        this.dialog = dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community, container, false);
        butterknife.ButterKnife.bind(this, view);
        // ListView shows tvPriceEmpty whenever its adapter is null or empty. That includes a
        // community without price_info, since then no adapter is set.
        room_price_lv.setEmptyView(tvPriceEmpty);
        if (sinaidBean != null) {
            bindCommunity(sinaidBean);
        }
        return view;
    }

    @OnClick({R.id.community_dialog_close_iv, R.id.community_dialog_find_agent_btn, R.id.community_dialog_detail_btn})
    @Override
    public void onClick(View v){
        // Without data even the close icon is ignored. This also keeps dialog from being used when
        // the no-arg constructor left it null.
        if (sinaidBean == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.community_dialog_close_iv:
                dialog.dismiss();
                break;
            case R.id.community_dialog_find_agent_btn:
                // Logs an analytics event under the given id before the agent list opens.
                MobclickAgent.onEvent(getActivity(), "Map_zx_tap");
                Intent agentIntent = new Intent(getActivity(), FindAgentActivity.class);
                agentIntent.putExtra("sinaid", sinaidBean.getSinaid());
                getActivity().startActivity(agentIntent);
                break;
            case R.id.community_dialog_detail_btn:
                MobclickAgent.onEvent(getActivity(), "Map_xq_tap");
                Intent intent = new Intent(getActivity(), CommunityDetailActivity.class);
                intent.putExtra("sinaid", sinaidBean.getSinaid());
                getActivity().startActivity(intent);
                break;
        }
    }

    /**
     * The bean is stored so later taps use the new sinaid. When price_info is null, only the name
     * changes and the other views keep what they showed before.
     */
    public void bindCommunity(MapSearchBean.SinaidBean sinaidBean) {
        this.sinaidBean = sinaidBean;
        name_tv.setText(sinaidBean.getCommunityname());
        if (sinaidBean.getPrice_info() != null) {
            price_tv.setText(formatPrice(sinaidBean.getPrice_info().getAvgprice()));
            // Ratesign "1" prefixes ↑ and "-1" prefixes ↓; anything else gets no arrow. For
            // example, ratesign "-1" with gouprate "2.5" gives ↓2.5% in green. Every text without
            // ↓ is red, including one with no arrow.
            ratio_tv.setText(("1".equals(sinaidBean.getPrice_info().getRatesign()) ? "↑" : ("-1".equals(sinaidBean.getPrice_info().getRatesign()) ? "↓" : "")) + sinaidBean.getPrice_info().getGouprate() + "%");
            ratio_tv.setTextColor(ContextCompat.getColor(getActivity(), ratio_tv.getText().toString().contains("↓") ? R.color.text_green_dark : R.color.text_red));
            String deal_min = sinaidBean.getPrice_info().getDealavgprice_min();
            String deal_max = sinaidBean.getPrice_info().getDealavgprice_max();
            // 暂无 is shown only when both ends are empty or "0". Otherwise the two values are
            // joined as given, so "30000" and "35000" show 30000~35000 with the unit label
            // visible.
            if ((TextUtils.isEmpty(deal_min) || "0".equals(deal_min)) && (TextUtils.isEmpty(deal_max) || "0".equals(deal_max))) {
                deal_tv.setText("暂无");
                deal_unit_tv.setVisibility(View.GONE);
            } else {
                deal_unit_tv.setVisibility(View.VISIBLE);
                deal_tv.setText(deal_min + "~" + deal_max);
            }
            String tag_min = sinaidBean.getPrice_info().getTagavgprice_min();
            String tag_max = sinaidBean.getPrice_info().getTagavgprice_max();
            if ((TextUtils.isEmpty(tag_min) || "0".equals(tag_min)) && (TextUtils.isEmpty(tag_max) || "0".equals(tag_max))) {
                tag_tv.setText("暂无");
                tag_unit_tv.setVisibility(View.GONE);
            } else {
                tag_unit_tv.setVisibility(View.VISIBLE);
                tag_tv.setText(tag_min + "~" + tag_max);
            }
            room_price_lv.setAdapter(new RoomPriceAdapter(getActivity(), sinaidBean.getPrice_info().getRoom_price()));
        }
    }

    /**
     * Empty or "0" gives 暂无. A number is divided by 10000 and rounded half up to two places, so
     * "35678" becomes 3.5678, then 3.57, then 3.57万/平.
     */
    private String formatPrice(String s) {
        if (TextUtils.isEmpty(s) || "0".equals(s)) {
            return "暂无";
        }

        String price = s + "元/平";
        // If s is not a number, parseDouble throws and the raw value with the 元/平 suffix set above
        // is returned.
        try {
            // 换算成万元，保留两位小数
            BigDecimal newPrice = new BigDecimal(Double.parseDouble(s) / 10000).setScale(2, BigDecimal.ROUND_HALF_UP);
            price = newPrice.toString() + "万/平";
        } catch (Exception e) {

        }

        return price;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, so bindCommunity must not run again until the view is
        // recreated.
        butterknife.ButterKnife.unbind(this);
    }
}
