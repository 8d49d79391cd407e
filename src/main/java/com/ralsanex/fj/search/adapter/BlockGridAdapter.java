/*
 * Shows block names in a four-column grid of at most eight cells. Blank cells pad the count so
 * that the last row is full.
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

public class BlockGridAdapter extends BaseAdapter {
    private List<OptionsBean.DistinctBlockOptionBean.DataBean.BlockBean> blocks;
    private Context context;

    public BlockGridAdapter(Context context,List<OptionsBean.DistinctBlockOptionBean.DataBean.BlockBean> blocks) {
        this.context = context;
        this.blocks = blocks;
    }

    @Override
    public int getCount() {
        // Worked: 11 blocks cap to 8 cells, 6 pad to 8, 3 pad to 4, and a null or empty list gives
        // 0.
        int count = blocks == null ? 0 : blocks.size();
        // at most two rows of eight cells
        if (count >= 8) {
            count = 8;
        }
        // pad up to full rows of four
        if (count % 4 != 0) {
            count = count + (4 - count % 4);
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Items and ids aren't exposed; getView reads the blocks by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BlockViewHolder holder;
        // A new cell stores its holder as the tag, so the tag lookup below serves both new and
        // recycled cells.
        if (convertView == null) {
            convertView = View.inflate(context,R.layout.item_search_gv,null);
            holder = new BlockViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        }

        holder = (BlockViewHolder) convertView.getTag();
        // Padding positions past the end of the list get no name.
        if (position < blocks.size()) {
            OptionsBean.DistinctBlockOptionBean.DataBean.BlockBean bean = blocks.get(position);
            holder.nameView.setText(bean.getName());
        }
        return convertView;
    }

    class BlockViewHolder {
        TextView nameView;
    }
}
