/*
 * Shows search results as name cells in a four-column grid, with blank cells padding the count to
 * fill the last row. The cell text depends on the result type: a district shows its district name,
 * and a block shows the district and block names joined by a hyphen and parsed as HTML. Any other
 * type shows the community name.
 */
package com.ralsanex.fj.search.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsanex.fj.R;
import com.ralsanex.fj.search.bean.SearchResultBean;

import java.util.List;

public class SearchResultGridAdapter extends BaseAdapter {

    private List<SearchResultBean> results;
    private Context context;

    public SearchResultGridAdapter(Context context, List<SearchResultBean> results) {
        this.context = context;
        this.results = results;
    }

    @Override
    public int getCount() {
        // Worked: 7 results give 8 cells, 8 give 8, and a null list gives 0.
        int count = results == null ? 0 : results.size();
        // pad up to full rows of four
        if (count % 4 != 0) {
            count = count + (4 - count % 4);
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Items and ids aren't exposed; getView reads the results by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchResultGridViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context,R.layout.item_search_gv,null);
            holder = new SearchResultGridViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        }

        holder = (SearchResultGridViewHolder) convertView.getTag();
        // Padding cells past the end of the list are returned without their text being set.
        if (position < results.size()) {
            SearchResultBean bean = results.get(position);
            if ("district".equals(bean.getType())) {
                holder.nameView.setText(bean.getDistrictname());
            } else if ("block".equals(bean.getType())) {
                // Only the block text goes through the HTML parser, so tags in those names become
                // styling. For example, district A and block B show as "A-B".
                holder.nameView.setText(Html.fromHtml(bean.getDistrictname() + "-" + bean.getBlockname()));
            } else {
                holder.nameView.setText(bean.getCommunityname());
            }
        }
        return convertView;
    }

    class SearchResultGridViewHolder {
        TextView nameView;
    }
}
