/*
 * Shows a community's deal price for each layout type. The list of CommunityBean.PriceInfo comes
 * from the "dealinfo" intent extra and is shown through CommunityPriceAdapter, with no network
 * request.
 */
package com.ralsanex.fj.house.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.bean.CommunityBean;
import com.ralsanex.fj.house.adapter.CommunityPriceAdapter;

import java.util.List;

/**
 * 小区成交价格列表
 *
 */
public class CommunityPriceActivity extends BaseActivity {

    @Bind(R.id.listview)
    ListView listview;

    private List<CommunityBean.PriceInfo> dealInfos;
    private CommunityPriceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_price);
        // Unchecked cast: the extra must be a serialized List of PriceInfo. If the extra is
        // missing, the adapter is given null.
        dealInfos = (List<CommunityBean.PriceInfo>) this.getIntent().getSerializableExtra("dealinfo");
        ButterKnife.bind(this);
        setTitleText("小区各户型成交价格");
        setTitleRight1WithBadge(R.mipmap.icon_chat,new PriceConversationClickListener(this));
        initViews();
    }

    private void initViews() {
        // initViews runs after ButterKnife.bind, so listview is already set here.
        adapter = new CommunityPriceAdapter(this, dealInfos);
        listview.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
