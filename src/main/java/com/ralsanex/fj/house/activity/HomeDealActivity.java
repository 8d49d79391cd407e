/*
 * Shows a ranking of communities with their deal counts and average deal prices, optionally
 * narrowed by the "district1" and "block1" extras. initViews sends one request with a
 * HomeDealSubscriber kept in subscription. showTradeTop turns the returned list into rows added to
 * the linear container. Each row gets a click listener holding the whole list and its index, and a
 * line image separates neighbouring rows. onDestroy cancels a request that is still pending.
 */
package com.ralsanex.fj.house.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.house.bean.HomeTradeTop;
import com.ralsanex.fj.utils.http.ApiClient;

import java.util.List;

import rx.Subscriber;

/**
 *首页成交排行
 *
 */
public class HomeDealActivity extends BaseActivity {

    @Bind(R.id.linear)
    LinearLayout linear;
    private Subscriber subscription;
    private String district;
    private String block;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linear);
        district = getIntent().getStringExtra("district1");
        block = getIntent().getStringExtra("block1");
        setTitleText("小区成交排行");
        // Binding has to happen before showTradeTop runs, because that method adds rows to linear.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        subscription = new HomeDealSubscriber(this, this);
        // The filters are used only as a pair: if either one is empty, both are sent as empty
        // strings.
        if(TextUtils.isEmpty(district) || TextUtils.isEmpty(block)){
            ApiClient.getInstance(this).getHomeTradeTop(subscription, AppContext.cityCode,"","");
        }else{
            ApiClient.getInstance(this).getHomeTradeTop(subscription, AppContext.cityCode,district,block);
        }

    }

    void showTradeTop(List<HomeTradeTop> tradeTops) {
        // A null list leaves the container empty.
        if(tradeTops != null){
            for (int i = 0; i < tradeTops.size(); i++) {
                // The shared item_market layout is reused here; tv_tao holds the "套" unit and
                // tv_unit is made visible.
                View view = View.inflate(this, R.layout.item_market, null);
                ((TextView) view.findViewById(R.id.tv_block)).setText(tradeTops.get(i).getCommunityname());
                ((TextView) view.findViewById(R.id.tv_per_price)).setText(Html.fromHtml("成交<Font color='#EB333D'>" + tradeTops.get(i).getTrade_count() + "</Font>"));
                ((TextView) view.findViewById(R.id.tv_tao)).setText("套");
                ((TextView) view.findViewById(R.id.gouprate)).setText(Html.fromHtml("<Font color='#EB333D'>" + tradeTops.get(i).getDealavgprice() + "</Font>"));
                view.findViewById(R.id.tv_unit).setVisibility(View.VISIBLE);
                // The listener gets the full list and index i, so it can look up the tapped entry.
                view.setOnClickListener(new HomeDealItemClickListener(this,tradeTops,i));
                linear.addView(view);
                // Separators go only between rows, so n rows get n-1 lines; for example, 3 rows
                // get 2.
                if(i < tradeTops.size() -1){
                    ImageView lineView = new ImageView(this);
                    lineView.setBackgroundResource(R.mipmap.line);
                    linear.addView(lineView);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending request so that no result reaches the activity after its views are
        // unbound.
        if(subscription != null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
