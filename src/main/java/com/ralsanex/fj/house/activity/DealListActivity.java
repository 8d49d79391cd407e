/*
 * Shows a community's deals from the last three months, requested by the "sinaid" extra and the
 * global city code. initViews finds the list and empty views, adds a footer whose "more" button is
 * sent to onClick, and starts loadDeals. loadDeals sends the request with a DealListSubscriber
 * kept in pendingSubscription. onClick appends dealBean's extra deals to houseList, refreshes the
 * adapter and removes the footer, so "more" can be used only once. MyAdapter draws the houseList
 * rows and puts a year-month header above the first deal of each month.
 */
package com.ralsanex.fj.house.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.house.bean.CommunityDealBean;
import com.ralsanex.fj.house.bean.CommunityDealBean.DealHouseBean;
import com.ralsanex.fj.utils.DateUtils;
import com.ralsanex.fj.utils.http.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 近三个月成交页面
 *
 */
public class DealListActivity extends BaseActivity {

    ListView listView;
    TextView emptyView;
    View footerView;
    /**
     * Response data; onClick reads its more_data list, so it must be set before "more" is tapped.
     */
    CommunityDealBean dealBean;
    /**
     * Rows drawn by MyAdapter; while this is null the adapter reports zero rows.
     */
    List<DealHouseBean> houseList;
    MyAdapter adapter;

    private String sinaId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_deal);

        sinaId = getIntent().getStringExtra("sinaid");

        initViews();
    }

    private void initViews() {
        setTitleText("近三月成交");

        listView = (ListView) findViewById(R.id.listview);
        emptyView = (TextView) findViewById(R.id.tv_no_data);

        footerView = View.inflate(this, R.layout.footer_deal_list, null);
        listView.addFooterView(footerView);
        // The activity itself handles the footer click in its onClick override.
        footerView.findViewById(R.id.tv_more).setOnClickListener(this);

        //加载成交
        loadDeals();
    }

    /**
     * 加载成交
     */
    private void loadDeals() {
        // Cancels an earlier request still in flight before starting a new one.
        if (pendingSubscription != null && !pendingSubscription.isUnsubscribed()) {
            pendingSubscription.unsubscribe();
            pendingSubscription = null;
        }
        pendingSubscription = new DealListSubscriber(this, this);
        // Only one request is made, with no paging; the footer button shows the extra rows from
        // the same response.
        ApiClient.getInstance(this).getCommunityDeal(pendingSubscription, sinaId, AppContext.cityCode);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own view ids first.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_more:
                // houseList can still be null if no rows were set, so it is created here to let
                // addAll work.
                if (houseList == null) {
                    houseList = new ArrayList<>();
                }
                houseList.addAll(dealBean.getMore_data());
                adapter.notifyDataSetChanged();

                // Removing the footer means more_data can be appended only once.
                listView.removeFooterView(footerView);

                break;
            default:
                break;
        }
    }

    /**
     * A null list and an empty list both count as empty.
     */
    boolean isListEmpty(List mList) {
        return mList == null || mList.size() == 0;
    }

    class MyAdapter extends BaseAdapter {
        private Context context;

        public MyAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return houseList == null ? 0 : houseList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns placeholders; getView reads houseList by position directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows already carry a ViewHolder, so only new rows are inflated and tagged.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_community_deal, null);
                convertView.setTag(new ViewHolder(convertView));
            }

            ViewHolder viewHolder = (ViewHolder) convertView.getTag();

            // currPre and nextPre hold the first six characters of sign_date, which is the yyyyMM
            // part of the yyyyMMdd format used below. nextPre is taken from the row above
            // (position - 1), not the next row.
            String currPre = "";
            DealHouseBean currentHouseBean = houseList.get(position);
            String nextPre = "";
            if (position > 0 && !TextUtils.isEmpty(houseList.get(position - 1).getSign_date())) {
                // A non-empty sign_date must have at least six characters, or substring throws.
                nextPre = houseList.get(position - 1).getSign_date().substring(0, 6);
            }

            if (!TextUtils.isEmpty(currentHouseBean.getSign_date())) {
                currPre = currentHouseBean.getSign_date().substring(0, 6);
                // The "d" pattern shows the day with no leading zero before "日" is added.
                viewHolder.tv_day.setText(DateUtils.convertDateFormat(currentHouseBean.getSign_date(), "yyyyMMdd", "d") + "日");
            }

            // ----------------月份标志头-----------------------
            if (!currPre.equals(nextPre)) {// 年份月份不同显示新的头
                // Reached when this row's year-month prefix differs from the row above. Row 0
                // compares against "", so it gets a header whenever its sign_date is non-empty. A
                // row whose prefix equals the one above gets no header.
                viewHolder.tv_month.setText(DateUtils.convertDateFormat(currentHouseBean.getSign_date(), "yyyyMMdd", "yyyy") + "年"
                        + DateUtils.convertDateFormat(currentHouseBean.getSign_date(), "yyyyMMdd", "M") + "月");
                // Both branches set visibility, because a recycled view may still show the other
                // row's header state.
                viewHolder.layout_month.setVisibility(View.VISIBLE);
            } else {
                viewHolder.layout_month.setVisibility(View.GONE);
            }
            // Each value is shown with its unit text added: rooms/halls, floor over total floors,
            // m², 万 and 元/m².
            viewHolder.tv_room_type.setText(currentHouseBean.getModel_room() + "室" + currentHouseBean.getModel_hall() + "厅");
            viewHolder.tv_floor.setText(currentHouseBean.getFloor() + "/" + currentHouseBean.getTotal_floor());
            viewHolder.tv_orientation.setText(currentHouseBean.getDirection());
            viewHolder.tv_area.setText(currentHouseBean.getBuildingarea() + "m²");
            viewHolder.tv_price.setText(currentHouseBean.getSum_price() + "万");
            viewHolder.tv_unit_price.setText(currentHouseBean.getUnion_price() + "元/m²");

            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.layout_month)
            View layout_month;
            @Bind(R.id.layout_house_info)
            View layout_house_info;
            @Bind(R.id.tv_month)
            TextView tv_month;
            @Bind(R.id.tv_day)
            TextView tv_day;
            @Bind(R.id.tv_room_type)
            TextView tv_room_type;
            @Bind(R.id.tv_floor)
            TextView tv_floor;
            @Bind(R.id.tv_orientation)
            TextView tv_orientation;
            @Bind(R.id.tv_area)
            TextView tv_area;
            @Bind(R.id.tv_price)
            TextView tv_price;
            @Bind(R.id.tv_unit_price)
            TextView tv_unit_price;

            /**
             * The generated DealListActivity$MyAdapter$ViewHolder$$ViewBinder fills the fields
             * from the row view.
             */
            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
