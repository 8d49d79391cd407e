/*
 * Lists communities, each with an add button, in one of two modes chosen by the constructor:
 * search mode over SearchResultBean items with an optional list of added entries, or community
 * mode over CommunityBean items. Each row shows the item's name and, from its checked flag, either
 * the add icon or the already-added label. Every bind attaches a fresh AddCompareClickListener,
 * which reads the mode flags and the lists straight from this adapter. refreshResults swaps the
 * search list and redraws.
 */
package com.ralsanex.fj.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsanex.fj.R;
import com.ralsanex.fj.bean.CommunityBean;
import com.ralsanex.fj.search.bean.AddCompareBean;
import com.ralsanex.fj.search.bean.SearchResultBean;

import java.util.List;

public class SearchCommunityAdapter extends BaseAdapter {

    Context context;
    /**
     * Only the search-results constructor sets searchMode, and only that constructor can set
     * attentionMode. The community constructor leaves both false, which selects communityBeans in
     * every branch.
     */
    boolean searchMode;
    boolean attentionMode;
    List<SearchResultBean> searchResults;
    /**
     * May be null, in which case AddCompareClickListener skips appending.
     */
    List<AddCompareBean> addCompareBeans;
    List<CommunityBean> communityBeans;

    public SearchCommunityAdapter(Context context, List<SearchResultBean> results,
                                  List<AddCompareBean> beanList, boolean attentionMode) {
        this.context = context;
        this.addCompareBeans = beanList;
        this.searchResults = results;
        this.attentionMode = attentionMode;
        this.searchMode = true;
    }

    public SearchCommunityAdapter(Context context, List<CommunityBean> beans) {
        this.context = context;
        this.communityBeans = beans;

    }


    @Override
    public int getCount() {
        // The count comes from whichever list the mode selects, and a null list counts as zero.
        int count = 0;
        if (searchMode) {
            if (searchResults != null) {
                count = searchResults.size();
            }
        } else {
            if (communityBeans != null) {
                count = communityBeans.size();
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Replaces only the search list; in community mode the rows still come from communityBeans.
     */
    public void refreshResults(List<SearchResultBean> results) {
        this.searchResults = results;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_add_compare2, null);
            // The holder is created once per new row and kept as its tag for reuse.
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder vh = (ViewHolder) convertView.getTag();
        // The views are looked up again on every bind, overwriting what ButterKnife bound in the
        // ViewHolder constructor.
        vh.textview = (TextView) convertView.findViewById(R.id.textview);
        vh.iv_add = (ImageView) convertView.findViewById(R.id.iv_add);
        vh.tv_already_add = (TextView) convertView.findViewById(R.id.tv_already_add);

        final String communityName;
        if (searchMode) {
            communityName = searchResults.get(position).getCommunityname();
        } else {
            communityName = communityBeans.get(position).getCommunityname();
        }
        final String sinaId;
        if (searchMode) {
            // The two item types name the same id differently, as sina_id in search results and
            // sinaid in communities.
            sinaId = searchResults.get(position).getSina_id();
        } else {
            sinaId = communityBeans.get(position).getSinaid();
        }
        vh.textview.setText(communityName);

        if (searchMode) {
            // Both visibilities are set in each branch because a recycled row may carry the other
            // state.
            if (searchResults.get(position).isChecked()) {
                vh.iv_add.setVisibility(View.GONE);
                vh.tv_already_add.setVisibility(View.VISIBLE);
            } else {
                vh.iv_add.setVisibility(View.VISIBLE);
                vh.tv_already_add.setVisibility(View.GONE);
            }
        } else {
            if (communityBeans.get(position).isChecked()) {
                vh.iv_add.setVisibility(View.GONE);
                vh.tv_already_add.setVisibility(View.VISIBLE);
            } else {
                vh.iv_add.setVisibility(View.VISIBLE);
                vh.tv_already_add.setVisibility(View.GONE);
            }
        }

        // A new listener is made on each bind and captures this position and holder, so a recycled
        // row acts on the item it shows now.
        vh.iv_add.setOnClickListener(new AddCompareClickListener(this,
                sinaId, vh, position, communityName));

        return convertView;
    }

    class ViewHolder {

        @Bind(R.id.textview)
        TextView textview;
        @Bind(R.id.tv_already_add)
        TextView tv_already_add;
        @Bind(R.id.iv_add)
        ImageView iv_add;

        /**
         * Fills the annotated fields from the row view.
         */
        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
