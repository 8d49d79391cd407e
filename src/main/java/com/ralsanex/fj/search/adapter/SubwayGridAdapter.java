/*
 * Shows subway option names in a four-column grid, with blank cells padding the count to fill the
 * last row.
 */
package com.ralsanex.fj.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsanex.fj.R;
import com.ralsanex.fj.search.bean.OptionsBean;

import java.util.List;

public class SubwayGridAdapter extends BaseAdapter {

    private List<OptionsBean.SubwayOptionBean> items;
    private Context context;

    public SubwayGridAdapter(Context context, List<OptionsBean.SubwayOptionBean> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public int getCount() {
        // Worked: 5 options pad to 8 cells, 4 stay 4, and a null or empty list gives 0.
        int count = items == null ? 0 : items.size();
        // pad up to full rows of four
        if (count % 4 != 0) {
            count = count + (4 - count % 4);
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Items and ids aren't exposed; getView reads the options by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubwayViewHolder holder;
        // A new cell stores its holder as the tag, so the tag lookup below serves both new and
        // recycled cells.
        if (convertView == null) {
            convertView = View.inflate(context,R.layout.item_search_gv,null);
            holder = new SubwayViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        }
        holder = (SubwayViewHolder) convertView.getTag();
        // Padding positions past the end of the list get no name.
        if (position < items.size()) {
            holder.nameView.setText(items.get(position).getName());
        }
        return convertView;
    }

    class SubwayViewHolder {
        TextView nameView;
    }
}
