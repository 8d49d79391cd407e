/*
 * Shows one ranking list from a MarketBean. The position argument chooses the list (0 rate rise, 1
 * rate down, 2 home deal top), and MarketAdapter renders it. requestMarket fetches fresh data
 * through MarketSubscriber, which stores it in market and calls setupList again to rebuild the
 * adapter. The host activity's "from" extra decides whether a plain ListView or a MyListView shows
 * the rows. Only one market request is kept, and a new one unsubscribes the previous.
 */
package com.ralsanex.fj.house.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.quademex.utils.ImageLoaderHelper;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseFragment;
import com.ralsanex.fj.house.bean.MarketBean;
import com.ralsanex.fj.utils.http.ApiClient;
import com.ralsanex.fj.views.MyListView;

import rx.Subscriber;

public class MarketFragment extends BaseFragment {

    private ListView listView;
    private int position;
    /**
     * Package-visible so that MarketSubscriber can replace it before calling setupList.
     */
    MarketBean market;
    private MyListView myListView;
    private TextView emptyView;
    private View rootView;
    private Subscriber subscription;
    private String from;

    public static
    MarketFragment newInstance(int position, MarketBean marketBean) {
        MarketFragment marketFragment = new MarketFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("marketBean", marketBean);
        marketFragment.setArguments(args);
        return marketFragment;
    }

    public void loadMarket(String sinaid) {
        // Always passes type 5. loadMarketByType lets the caller choose the type.
        requestMarket(sinaid, 5);
    }

    public void loadMarketByType(String sinaid, int type) {
        requestMarket(sinaid, type);
    }

    private void requestMarket(String sinaid, int marketType) {
        String sina = sinaid;
        int type = marketType;
        // An empty or null sinaid is sent as "".
        if (TextUtils.isEmpty(sinaid))
            sina = "";
        // Cancelling keeps an older response from rebuilding the list after a newer request.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        subscription = new MarketSubscriber(this, getActivity());
        ApiClient.getInstance(getActivity()).getMarketByType(subscription, AppContext.cityCode, sina, "", type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position");
        market = (MarketBean) getArguments().getSerializable("marketBean");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_market, null);
        ButterKnife.bind(this, rootView);
        // setupList needs rootView and from, which are both set here, so it must not run before
        // onCreateView.
        from = getActivity().getIntent().getStringExtra("from");
        setupList();
        return rootView;
    }

    /**
     * Adapter over one of three lists of MarketBean.RateRise, chosen by type. Any other type
     * yields zero rows.
     */
    class MarketAdapter extends BaseAdapter {
        final MarketFragment fragment = MarketFragment.this;
        private int type;
        private Context context;
        private MarketBean data;

        public MarketAdapter(int type, Context context, MarketBean data) {
            this.type = type;
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            // A missing list counts as zero rows, so the empty view shows instead.
            int count = 0;
            switch (type) {
                case 0:
                    if (data.getRateRise() != null)
                        count = data.getRateRise().size();
                    break;
                case 1:
                    if (data.getRateDown() != null)
                        count = data.getRateDown().size();
                    break;
                case 2:
                    if (data.getHomeDealTop() != null)
                        count = data.getHomeDealTop().size();
                    break;
                default:
                    break;
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MarketViewHolder holder = null;
            MarketBean.RateRise rate = null;
            // The holder is built and tagged only for a new row. A recycled row reuses the holder
            // tagged on it.
            if (convertView == null) {
                holder = new MarketViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_rank_market, null);
                holder.image = (ImageView) convertView.findViewById(R.id.img);
                holder.number = (TextView) convertView.findViewById(R.id.tv_number);
                holder.name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.deal = (TextView) convertView.findViewById(R.id.tv_deal);
                holder.price = (TextView) convertView.findViewById(R.id.tv_price);
                holder.rate = (TextView) convertView.findViewById(R.id.tv_gouprate);
                convertView.setTag(holder);
            }
            holder = (MarketViewHolder) convertView.getTag();
            // With a type outside 0 to 2, getCount is 0, so getView is never reached with rate
            // left null.
            switch (type) {
                case 0:
                    rate = data.getRateRise().get(position);
                    break;
                case 1:
                    rate = data.getRateDown().get(position);
                    break;
                case 2:
                    rate = data.getHomeDealTop().get(position);
                    break;
            }
            ImageLoaderHelper.getInstance(context).displayImage(rate.getPicurl(), holder.image);
            // Rank is one-based: position 0 shows "1".
            holder.number.setText((position + 1) + "");
            holder.name.setText(rate.getCommunityname());
            holder.price.setText(rate.getDealavgprice() + "元/平");
            holder.deal.setText("上月成交" + rate.getTrade_count() + "套");
            // An empty, "0" or "0%" rate shows "-" in black. Otherwise a ratesign of "1" shows
            // "+rate%" in red, and any other sign shows "-rate%" in down_color. Example: rate
            // "3.5" with sign "1" gives "+3.5%".
            if (TextUtils.isEmpty(rate.getRate()) || "0".equals(rate.getRate()) || "0%".equals(rate.getRate())) {
                holder.rate.setText("-");
                holder.rate.setTextColor(context.getResources().getColor(R.color.text_black));
            } else {
                if ("1".equals(rate.getRatesign())) {
                    holder.rate.setTextColor(context.getResources().getColor(R.color.text_red));
                    holder.rate.setText("+" + rate.getRate() + "%");
                } else {
                    holder.rate.setTextColor(context.getResources().getColor(R.color.down_color));
                    holder.rate.setText("-" + rate.getRate() + "%");
                }

            }
            // A new listener on every bind, so a recycled row opens the item now shown at that
            // position.
            convertView.setOnClickListener(new RankClickListener(this, rate));
            return convertView;
        }

        class MarketViewHolder {
            ImageView image;
            TextView number;
            TextView name;
            TextView deal;
            TextView price;
            TextView rate;
        }
    }

    final void setupList() {
        listView = (ListView) rootView.findViewById(R.id.listview);
        myListView = (MyListView) rootView.findViewById(R.id.mylistview);
        emptyView = (TextView) rootView.findViewById(R.id.no_empty_view);
        // "marketactivity" or "Home" selects the plain ListView. Any other value, including null,
        // selects MyListView. Both get the same adapter, with position as its type, and the same
        // empty view.
        if ("marketactivity".equals(from) || "Home".equals(from)) {
            listView.setVisibility(View.VISIBLE);
            myListView.setVisibility(View.GONE);
            listView.setAdapter(new MarketAdapter(position, getActivity(), market));
            listView.setEmptyView(emptyView);

        } else {
            listView.setVisibility(View.GONE);
            myListView.setVisibility(View.VISIBLE);
            myListView.setAdapter(new MarketAdapter(position, getActivity(), market));
            myListView.setEmptyView(emptyView);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
