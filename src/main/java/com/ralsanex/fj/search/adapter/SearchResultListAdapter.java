/*
 * Renders search suggestions as rows with a type icon, a name, a message and an address line that
 * is hidden unless needed. The result type picks the icon and text: district, block, or otherwise
 * community, and homeaddress results also show the address. For each name, the second variant is
 * used when it is non-empty. Names go through setHtmlText, which parses them as HTML and falls
 * back to plain text. updateResults swaps the list and redraws.
 */
package com.ralsanex.fj.search.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.fj.R;
import com.ralsanex.fj.search.bean.SearchResultBean;

import java.util.List;

public class SearchResultListAdapter extends BaseAdapter {

    private List<SearchResultBean> results;
    private Context context;

    public SearchResultListAdapter(Context context, List<SearchResultBean> results) {
        this.context = context;
        this.results = results;
    }

    /**
     * Replaces the list reference and redraws. SearchResultSubscriber calls this for every
     * delivery after the first.
     */
    public void updateResults(List<SearchResultBean> results) {
        this.results = results;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return results == null ? 0 : results.size();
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
        SearchResultViewHolder holder;
        // A new row stores its four views in a holder kept as its tag, and recycled rows reuse it.
        if (convertView == null) {
            convertView = View.inflate(context,R.layout.search_keyword_item,null);
            holder = new SearchResultViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_tag);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.msgView = (TextView) convertView.findViewById(R.id.tv_msg);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
            convertView.setTag(holder);
        }

        holder = (SearchResultViewHolder) convertView.getTag();
        SearchResultBean bean = results.get(position);
        // The address is hidden first because a recycled row may have shown it for a homeaddress
        // result; only that type turns it back on.
        holder.addressView.setVisibility(View.GONE);
        if ("district".equals(bean.getType())) {
            // districtname2 is used when non-empty; otherwise districtname, e.g. an empty or null
            // districtname2 falls back to districtname.
            String name = TextUtils.isEmpty(bean.getDistrictname2()) ? bean.getDistrictname() : bean.getDistrictname2();
            holder.iconView.setBackgroundResource(R.mipmap.district_iv_1);
            setHtmlText(holder.nameView, name);
        } else if ("block".equals(bean.getType())) {
            String districtName = TextUtils.isEmpty(bean.getDistrictname2()) ? bean.getDistrictname() : bean.getDistrictname2();
            String blockName = TextUtils.isEmpty(bean.getBlockname2()) ? bean.getBlockname() : bean.getBlockname2();
            holder.iconView.setBackgroundResource(R.mipmap.block_iv);
            // Each part picks its own variant, e.g. an empty blockname2 with a set districtname2
            // joins districtname2, "-", and blockname.
            setHtmlText(holder.nameView, districtName+"-"+blockName);
        } else {
            String name = TextUtils.isEmpty(bean.getCommunityname2()) ? bean.getCommunityname() : bean.getCommunityname2();
            holder.iconView.setBackgroundResource(R.mipmap.community_iv_1);
            setHtmlText(holder.nameView, name);

            // homeaddress falls into the community branch, so it keeps the community icon and name
            // and adds the address line.
            if ("homeaddress".equals(bean.getType())) {
                String addressName = TextUtils.isEmpty(bean.getAddressname2()) ? bean.getAddressname() : bean.getAddressname2();
                holder.addressView.setVisibility(View.VISIBLE);
                setHtmlText(holder.addressView, addressName);
            }
        }

        holder.msgView.setText(bean.getMsg());
        return convertView;
    }

    // falls back to plain text if the HTML cannot be parsed
    private void setHtmlText(TextView textView, String text) {
        // A null text skips the update and leaves whatever the view already held.
        if (text != null) {
            try {
                textView.setText(Html.fromHtml(text));
            } catch (Exception e) {
                e.printStackTrace();
                textView.setText(text);
            }
        }
    }

    class SearchResultViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView msgView;
        TextView addressView;
    }
}
