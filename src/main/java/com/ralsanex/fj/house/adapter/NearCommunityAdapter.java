/*
 * Lists nearby communities. Each row shows a photo, name, display text, three-month deal count,
 * delivery date, average price, and a rate with an up or down arrow, all from one CommunityBean.
 * Empty values become placeholder text and colors instead of blank fields. Each branch resets the
 * views it touches, because rows are recycled through a ButterKnife-bound ViewHolder kept as the
 * view tag. setCommunities swaps the list and refreshes it. getView also writes a default ratesign
 * of "0" back into any bean that has none.
 */
package com.ralsanex.fj.house.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.quademex.utils.ImageLoaderHelper;

import com.ralsanex.fj.R;
import com.ralsanex.fj.bean.CommunityBean;

import java.util.List;

public class NearCommunityAdapter extends BaseAdapter {
    private List<CommunityBean> communities;
    /**
     * Fetched once from the context's system service and reused for every new row.
     */
    private LayoutInflater inflater;
    private Context context;

    public NearCommunityAdapter(Context context, List<CommunityBean> communities) {
        this.context = context;
        this.communities = communities;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return communities == null ? 0 : communities.size();
    }

    public List<CommunityBean> getCommunities() {
        return communities;
    }

    public void setCommunities(List<CommunityBean> communities) {
        // Keeps the given list by reference and notifies observers so the rows redraw.
        this.communities = communities;
        notifyDataSetChanged();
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
            convertView = inflater.inflate(R.layout.item_community, null);
            // The holder's constructor binds the views, so this runs only for newly inflated rows.
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        CommunityBean bean = communities.get(position);

        ImageLoaderHelper loaderHelper = ImageLoaderHelper.getInstance(context);
        loaderHelper.displayImage(bean.getPicurl(), holder.img);

        holder.name.setText(bean.getCommunityname());
        holder.address.setText(bean.getShowtext());

        // A null or empty count shows as zero; otherwise the number is wrapped in the text, so
        // "12" becomes 三个月成交12套.
        holder.esf_count.setText((bean.getTrade_count() == null || bean.getTrade_count().equals("")) ?
                "三个月成交0套" : ("三个月成交" + bean.getTrade_count() + "套"));
        holder.rec_count.setText(bean.getDeliverdate());

        // A null, empty or "0" average price counts as missing: the unit view shows 暂无 in the gray
        // color and the price view is hidden. Any other value shows the price, with 元/平 in the red
        // color.
        if (bean.getAvgprice() == null || bean.getAvgprice().equals("") || bean.getAvgprice().equals("0")) {
            holder.price_unit.setTextColor(context.getResources().getColor(R.color.text_gray));
            holder.price_unit.setText("暂无");
            holder.price.setVisibility(View.GONE);
        } else {
            holder.price_unit.setTextColor(context.getResources().getColor(R.color.title_red));
            holder.price_unit.setText("元/平");
            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText(bean.getAvgprice());
        }

        // The "0" default lets the parse below succeed for beans with no sign. It is stored in the
        // bean, so later calls see "0" too. A sign that is present but not a number makes
        // Double.parseDouble throw.
        if (bean.getRatesign() == null || bean.getRatesign().equals("")) {
            bean.setRatesign("0");
        }

        // A null, empty or "0" rate shows a dash. Otherwise the sign picks the style: below 1
        // gives the fixed color and the jiantou_down arrow, and 1 or more gives the red color and
        // jiantou_up. For example, ratesign "0" with rate "3.5" reads 3.5% with the down arrow.
        if (bean.getGouprate() != null && !bean.getGouprate().equals("") && !bean.getGouprate().equals("0")) {
            Drawable drawable;
            if (Double.parseDouble(bean.getRatesign()) < 1) {
                holder.gouprate.setText(bean.getGouprate() + "%");
                holder.gouprate.setTextColor(Color.parseColor("#3DC086"));
                drawable = context.getResources().getDrawable(R.mipmap.jiantou_down);
            } else {
                holder.gouprate.setText(bean.getGouprate() + "%");
                holder.gouprate.setTextColor(context.getResources().getColor(R.color.title_red));
                drawable = context.getResources().getDrawable(R.mipmap.jiantou_up);
            }
            // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set
            // to the drawable's minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.gouprate.setCompoundDrawables(drawable, null, null, null);
        } else {
            holder.gouprate.setText("-");
            holder.gouprate.setTextColor(context.getResources().getColor(R.color.text_black));
            // Clearing the drawable keeps a recycled row from showing the previous entry's arrow.
            holder.gouprate.setCompoundDrawables(null, null, null, null);
        }


        return convertView;
    }



    static class ViewHolder {
        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.esf_count)
        TextView esf_count;
        @Bind(R.id.rec_count)
        TextView rec_count;
        @Bind(R.id.address)
        TextView address;
        @Bind(R.id.price_unit)
        TextView price_unit;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.gouprate)
        TextView gouprate;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
