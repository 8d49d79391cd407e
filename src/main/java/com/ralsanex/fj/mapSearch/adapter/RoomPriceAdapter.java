/*
 * Feeds a list widget one row per room type of a community, taking the name, total price and unit
 * price from each RoomPriceBean. getCount treats a null list as zero rows. getView reuses the
 * recycled row when one is passed in, otherwise inflates item_room_price, and then fills three
 * text views. Each price gets its unit suffix, or the placeholder when it is empty or "0".
 */
package com.ralsanex.fj.mapSearch.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsanex.fj.R;
import com.ralsanex.fj.mapSearch.bean.MapSearchBean;

import java.util.List;

/**
 * 小区各居室价格列表适配器：居室名称、总价(万)、单价(元/平)
 */
public class RoomPriceAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference, so changes to the caller's list show up after notifyDataSetChanged.
     */
    private List<MapSearchBean.RoomPriceBean> roomPrices;

    /**
     * A null list shows no rows, so the list's empty view appears.
     */
    public RoomPriceAdapter(Context context, List<MapSearchBean.RoomPriceBean> roomPrices) {
        this.context = context;
        this.roomPrices = roomPrices;
    }

    @Override
    public int getCount() {
        return roomPrices == null ? 0 : roomPrices.size();
    }

    @Override
    public Object getItem(int position) {
        return roomPrices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row's place in the list and not a
        // particular room type.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing false for attachToRoot lets the list add the row itself; parent is passed
            // only so the layout params are resolved.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_room_price, parent, false);
        }
        // The same bean supplies all three columns of this row.
        MapSearchBean.RoomPriceBean bean = roomPrices.get(position);
        ((TextView) convertView.findViewById(R.id.tv_room_price_name)).setText(bean.getName());
        // Empty or "0" shows "暂无", as the community's other prices do.
        ((TextView) convertView.findViewById(R.id.tv_room_price_total)).setText(isEmptyPrice(bean.getPrice()) ? "暂无" : bean.getPrice() + "万");
        ((TextView) convertView.findViewById(R.id.tv_room_price_unit)).setText(isEmptyPrice(bean.getUnitprice()) ? "暂无" : bean.getUnitprice() + "元/平");
        return convertView;
    }

    /**
     * Only the exact string "0" counts as empty; "0.0" would still be shown with its unit, as
     * "0.0万".
     */
    private boolean isEmptyPrice(String price) {
        return TextUtils.isEmpty(price) || "0".equals(price);
    }
}
