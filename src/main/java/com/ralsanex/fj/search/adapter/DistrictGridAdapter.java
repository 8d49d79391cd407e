/*
 * Shows district names in a four-column grid. Blank cells pad the count so that the last row is
 * full.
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

public class DistrictGridAdapter extends BaseAdapter {

    private List<OptionsBean.DistinctBlockOptionBean> districts;
    private Context context;

    public DistrictGridAdapter(Context context, List<OptionsBean.DistinctBlockOptionBean> districts) {
        this.context = context;
        this.districts = districts;
    }

    @Override
    public int getCount() {
        // Worked: 9 districts pad to 12 cells, 8 stay 8, and a null or empty list gives 0.
        int count = 0;
        if (districts != null) {
            count = districts.size();
        }
        // pad up to full rows of four
        if (count % 4 != 0) {
            count = count + (4 - count % 4);
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Items and ids aren't exposed; getView reads the districts by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DistrictViewHolder holder;
        // A new cell stores its holder as the tag, so the tag lookup below serves both new and
        // recycled cells.
        if (convertView == null) {
            convertView = View.inflate(context,R.layout.item_search_gv,null);
            holder = new DistrictViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        }

        holder = (DistrictViewHolder) convertView.getTag();
        // Padding positions past the end of the list get no name.
        if (position < districts.size()) {
            OptionsBean.DistinctBlockOptionBean bean = districts.get(position);
            holder.nameView.setText(bean.getName());
        }
        return convertView;
    }

    class DistrictViewHolder {
        TextView nameView;
    }
}
