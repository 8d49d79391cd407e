/*
 * Lists price entries for a residential community. Each row shows a block name, unit price and
 * total price, taken as text from one CommunityBean.PriceInfo. Rows are recycled through a
 * ButterKnife-bound ViewHolder kept as the view tag.
 */
package com.ralsanex.fj.house.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsanex.fj.R;
import com.ralsanex.fj.bean.CommunityBean;

import java.util.List;

/**
 * 小区楼盘-最新房价
 */
public class CommunityPriceAdapter extends BaseAdapter {
    private Context context;
    private List<CommunityBean.PriceInfo> priceInfos;

    public CommunityPriceAdapter(Context context, List<CommunityBean.PriceInfo> priceInfos) {
        this.context = context;
        this.priceInfos = priceInfos;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return priceInfos == null ? 0 : priceInfos.size();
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_layout_community, null);
            // Binding happens once per newly inflated row; reused rows fetch the holder from the
            // tag.
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // All three values are set on every call, so a recycled row never shows the previous
        // entry's prices.
        holder.mTvBlock.setText(priceInfos.get(position).getName());
        holder.mTvPerPrice.setText(priceInfos.get(position).getUnitprice());
        holder.mTvTotalPrice.setText(priceInfos.get(position).getPrice());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_block)
        TextView mTvBlock;
        @Bind(R.id.tv_per_price)
        TextView mTvPerPrice;
        @Bind(R.id.tv_total_price)
        TextView mTvTotalPrice;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
