/*
 * Lists hot business areas as "district-block" with their average deal price and
 * period-over-period change rate. initViews requests them with a HotDctSubscriber kept in
 * subscription. showHotBlocks inflates one item_market row per entry into linear and styles the
 * rate by its sign. It also attaches a HotDctItemClickListener holding the list and index, and
 * puts a line image between rows. onDestroy cancels a request that is still pending.
 */
package com.ralsanex.fj.house.activity;

import android.graphics.drawable.Drawable;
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
import com.ralsanex.fj.house.bean.HotBlocktop;
import com.ralsanex.fj.utils.http.ApiClient;

import java.util.List;

import rx.Subscriber;

/**
 * 商圈成交均价
 *
 */
public class HotDctActivity extends BaseActivity {

    @Bind(R.id.linear)
    LinearLayout linear;

    private Subscriber subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linear);
        setTitleText("热门商圈成交价");
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // Cancels any earlier request before sending a new one.
        if(subscription != null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
            subscription = null;
        }
        subscription = new HotDctSubscriber(this, this);
        // Only the city code narrows this request.
        ApiClient.getInstance(this).getHotBlockTop(subscription, AppContext.cityCode);
    }

    void showHotBlocks(List<HotBlocktop> gdBlocktops) {
        // A null list leaves the container empty.
        if (gdBlocktops != null) {
            for (int i = 0; i < gdBlocktops.size(); i++) {
                View view = View.inflate(this, R.layout.item_market, null);
                ((TextView) view.findViewById(R.id.tv_block))
                        .setText(gdBlocktops.get(i).getDistrict() + "-" + gdBlocktops.get(i).getBlock());
                ((TextView) view.findViewById(R.id.tv_per_price)).setText(
                        Html.fromHtml("<Font color='#EB333D'>" + gdBlocktops.get(i).getDealavgprice() + "</Font>"));
                // 环比
                TextView gouprate = (TextView) view.findViewById(R.id.gouprate);
                // A missing sign defaults to "0", which matches neither "-1" nor "1" below.
                String rateSign = "0";
                if (!TextUtils.isEmpty(gdBlocktops.get(i).getRatesign())) {
                    rateSign = gdBlocktops.get(i).getRatesign();
                }
                // An empty rate or "0%" is shown as a gray "-", whatever the sign is.
                if (TextUtils.isEmpty(gdBlocktops.get(i).getRate()) || gdBlocktops.get(i).getRate().equals("0%")) {
                    gouprate.setText("-");
                    gouprate.setTextColor(getResources().getColor(R.color.text_gray));
                } else {
                    // 环比上升 下降 持平 判断
                    if (rateSign.equals("-1")) {
                        // Sign "-1" means a fall: the rate is shown in green with a down arrow. A
                        // sign other than "-1" or "1" does not set any rate text.
                        gouprate.setText(gdBlocktops.get(i).getRate());
                        gouprate.setTextColor(getResources().getColor(R.color.green));// 绿色
                        // 向下
                        Drawable leftDrawable = getResources().getDrawable(R.mipmap.jiantou_down);
                        // setCompoundDrawables draws only drawables whose bounds are set, so the
                        // bounds are taken from the drawable's minimum size.
                        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                        gouprate.setCompoundDrawables(leftDrawable, null, null, null);
                    } else if (rateSign.equals("1")) {
                        // Sign "1" means a rise: the rate is shown in red with an up arrow.
                        gouprate.setText(gdBlocktops.get(i).getRate());
                        gouprate.setTextColor(getResources().getColor(R.color.text_red));// 红色
                        // 向上
                        Drawable leftDrawable = getResources().getDrawable(R.mipmap.jiantou_up);
                        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                        gouprate.setCompoundDrawables(leftDrawable, null, null, null);
                    }
                }

                // The listener gets the full list and index i, so it can look up the tapped area.
                view.setOnClickListener(new HotDctItemClickListener(this,gdBlocktops,i));
                linear.addView(view);
                // Separators go only between rows; for example, 4 areas get 3 line images.
                if (i < gdBlocktops.size() - 1) {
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
