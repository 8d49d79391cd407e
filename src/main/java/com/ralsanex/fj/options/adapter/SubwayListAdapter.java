/*
 * Lists SubwayOptionBean entries as drop-down rows, with single selection from
 * SingleSelectAdapter. getView reuses a recycled row and the ViewHolder in its tag when one is
 * passed, else inflates a row and tags a new holder. bindView writes the name and sets both colour
 * and background on every row, so reuse carries no old styling over.
 */
package com.ralsanex.fj.options.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsanex.fj.R;
import com.ralsanex.fj.search.bean.OptionsBean;

import java.util.List;

public class SubwayListAdapter extends SingleSelectAdapter {

    private Context context;
    private List<OptionsBean.SubwayOptionBean> items;

    public SubwayListAdapter(Context context, List<OptionsBean.SubwayOptionBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null or empty list yields 0 rows.
        return items == null || items.size() == 0 ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.item_default_drop_down, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        bindView(position, holder);
        return convertView;
    }

    private void bindView(int position, ViewHolder holder) {
        holder.mText.setText(items.get(position).getName());

        // The selected row is red on white and the others gray on subwayback. With no selection
        // (-1) nothing matches, so every row shows the unselected style.
        if (getSelectedPosition() == position) {
            holder.mText.setTextColor(context.getResources().getColor(R.color.price_red));
            holder.mText.setBackgroundResource(R.color.white);
        } else {
            holder.mText.setTextColor(context.getResources().getColor(R.color.price_gray));
            holder.mText.setBackgroundResource(R.color.subwayback);
        }
    }

    static class ViewHolder {
        @Bind(R.id.text)
        TextView mText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
