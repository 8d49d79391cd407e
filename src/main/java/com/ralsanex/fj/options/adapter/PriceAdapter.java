/*
 * Lists average price options as selectable rows inflated from item_price_options. getView reuses
 * a recycled row and the ViewHolder in its tag when available, else inflates a row and tags it.
 * bindView writes the option name and switches between the check_bg and uncheck_bg backgrounds
 * depending on whether the row is the selected one.
 */
package com.ralsanex.fj.options.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsanex.fj.R;
import com.ralsanex.fj.search.bean.OptionsBean;

import java.util.List;

public class PriceAdapter extends SingleSelectAdapter {

    private Context context;
    private List<OptionsBean.AvgpriceOption> items;

    public PriceAdapter(Context context, List<OptionsBean.AvgpriceOption> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Only null needs a special case here; an empty list already gives 0.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_price_options, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        bindView(i, holder);
        return view;
    }

    private void bindView(int position, ViewHolder holder) {
        holder.mText.setText(items.get(position).getName());

        // Colour and background are set for every row, so recycled rows lose an old highlight.
        // With selection -1, all rows use the gray uncheck style; selecting 0 turns only the first
        // row red on check_bg.
        if (getSelectedPosition() == position) {
            holder.mText.setTextColor(context.getResources().getColor(R.color.price_red));
            holder.mText.setBackgroundResource(R.drawable.check_bg);
        } else {
            holder.mText.setTextColor(context.getResources().getColor(R.color.price_gray));
            holder.mText.setBackgroundResource(R.drawable.uncheck_bg);
        }
    }

    static class ViewHolder {
        @Bind(R.id.item_price_tv)
        TextView mText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
