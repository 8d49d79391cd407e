/*
 * Fetches the commercial loan rate list for the current city and shows it as a list where one row
 * can carry a tick mark. initViews starts the request with a RateCallback subscriber. showRates
 * takes a RateBean, wires a fresh adapter and item-click listener, and queues RateCheckRunnable.
 * The adapter reads the activity's selectedIndex for every row, so that one field decides which
 * row is ticked.
 */
package com.ralsanex.fj.calculator.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.calculator.bean.RateBean;
import com.ralsanex.fj.utils.http.ApiClient;

import java.util.List;

import rx.Subscriber;

/**
 * 商贷利率界面
 */

public class CommercialLoanRateActivity extends BaseActivity implements View.OnClickListener {
    ListView listView;
    RateAdapter adapter;
    String  benchmarkLabel="基准利率",
            commercialRate="0.0515",
            providentFundRate="0.0325";
    /**
     * Position of the ticked row, where -1 means none; rows already on screen only redraw after
     * the adapter is refreshed.
     */
    int selectedIndex=-1;
    private RateBean rateBean;
    private Subscriber subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commercial_loan_rate);
        setTitleText("商贷利率");
        initListView();
        initViews();

    }

    private void initViews() {
        // Any earlier request that is still live is unsubscribed before a new one starts, so only
        // one RateCallback can deliver results at a time.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        subscription = new RateCallback(this, this);
        ApiClient.getInstance(this).getRate(subscription, AppContext.cityCode);

    }

    private void initListView(){
        listView= (ListView) findViewById(R.id.commercialLoanRateActivity_lv);
    }

    /**
     * Each call replaces the adapter and click listener, so the rows reflect the latest bean;
     * bean.getData() is used as the adapter's list directly.
     */
    void showRates(RateBean bean){
        adapter=new RateAdapter(bean.getData(),this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RateItemClickListener(this,bean));
        // Posted so RateCheckRunnable runs on the UI thread after the new adapter has been set,
        // not during this call.
        listView.post(new RateCheckRunnable(this));
    }

    class RateAdapter extends BaseAdapter {
        private List<RateBean.RateItem> rates;
        private Context context;

        /**
         * Takes a raw List and stores it as a list of RateItem, so a list holding another element
         * type fails only when a row is read.
         */
        public RateAdapter(List rates, Context context) {
            this.rates = rates;
            this.context=context;
        }

        @Override
        public int getCount() {
            return rates.size();
        }

        @Override
        public Object getItem(int position) {
            return rates.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RateViewHolder rateViewHolder=null;
            // A row is inflated and its three child views are looked up once, then reused through
            // the tag when the list recycles it.
            if(convertView==null){
                rateViewHolder=new RateViewHolder();
                convertView=View.inflate(context,R.layout.item_commercialloanrate,null);
                rateViewHolder.countView= (TextView) convertView.findViewById(R.id.item_commercialLoanRateCountTv);
                rateViewHolder.rateView= (TextView) convertView.findViewById(R.id.item_commercialLoanRateStandorTv);
                rateViewHolder.checkView= (ImageView) convertView.findViewById(R.id.duigou_img);
                convertView.setTag(rateViewHolder);
            }else {
                rateViewHolder= (RateViewHolder) convertView.getTag();
            }
            rateViewHolder.countView.setText(rates.get(position).getCountText());
            rateViewHolder.rateView.setText(rates.get(position).getStandardText());
            // Visibility is set in both branches because recycled rows keep the tick state of the
            // row they showed before.
            if(selectedIndex==position){
                rateViewHolder.checkView.setVisibility(View.VISIBLE);
            }else {
                rateViewHolder.checkView.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }
        private class RateViewHolder{
            TextView countView,rateView;
            ImageView checkView;
        }
    }
}
