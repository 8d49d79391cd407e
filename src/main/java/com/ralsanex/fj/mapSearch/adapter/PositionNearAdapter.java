/*
 * Lists one row per POI type around a fixed latitude and longitude, each showing the type's icon,
 * name, result count and nearby places. getView fills a row from cached results when the type has
 * them; otherwise it starts a POI search whose callback stores the results in typeResults and
 * typeCounts and fills the row if it still waits for that type. The expand control sets the type
 * to true in expandedTypes and rebinds, so the row lists every result instead of at most two. Rows
 * are recycled through ViewHolder tags, so each bind clears the row's child views before adding
 * new ones.
 */
package com.ralsanex.fj.mapSearch.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsanex.fj.R;
import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.utils.PoiUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 附近配套信息列表适配器
 */
public class PositionNearAdapter extends BaseAdapter {
    private Context context;
    private List<PoiUtils.PoiType> types;

    //经纬度
    private double latitude, longitude;

    //按poi类型排列的搜索结果、搜索结果个数、展开标示
    Map<PoiUtils.PoiType, List<PoiUtils.PoiSearchResult>> typeResults = new HashMap<>();
    Map<PoiUtils.PoiType, Integer> typeCounts = new HashMap<>();
    Map<PoiUtils.PoiType, Boolean> expandedTypes = new HashMap<>();

    public PositionNearAdapter(Context context, double latitude, double longitude, List<PoiUtils.PoiType> types) {
        this.context = context;
        this.types = types;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        // A new row inflates the layout and keeps its holder in the view tag; a recycled row
        // reuses that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_position_near, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Drawable drawable = null;
        final PoiUtils.PoiType type = types.get(position);
        // Types without a case here leave drawable null, so no icon is set on this bind.
        switch (type) {
            case SubWay:
                drawable = ContextCompat.getDrawable(context, R.mipmap.icon_near_subway);
                break;
            case BusStation:
                drawable = ContextCompat.getDrawable(context, R.mipmap.icon_near_bus);
                break;
            case School:
                drawable = ContextCompat.getDrawable(context, R.mipmap.icon_near_school);
                break;
            case Hospital:
                drawable = ContextCompat.getDrawable(context, R.mipmap.icon_near_hospital);
                break;
            case Cate:
                drawable = ContextCompat.getDrawable(context, R.mipmap.icon_near_cate);
                break;
            case Shop:
                drawable = ContextCompat.getDrawable(context, R.mipmap.icon_near_shopping);
                break;
        }

        // Shows the plain name first; the count is added only once results are known.
        holder.tvType.setText(type.getValue());
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvType.setCompoundDrawables(drawable, null, null, null);
        }

        // Only the last row shows the bottom section: with four types, position 3 passes because 4
        // == 3 + 1.
        holder.bottom.setVisibility(types.size() == position + 1 ? View.VISIBLE : View.GONE);

        //每次都要清除子view，然后抓取搜索结果或缓存的结果再重新addView
        final List<PoiUtils.PoiSearchResult> results = typeResults.get(type);
        final boolean expanded = expandedTypes.get(type) != null ? expandedTypes.get(type) : false;

        holder.layoutList.removeAllViews();
        // Until a callback stores results, a search starts only if this holder has none pending for the type.
        if (results != null) {
            // Cached results make any search still pending for this holder stale, so its callback
            // will not fill the row again.
            holder.pendingType = null;
            //之前已经搜索过了就直接填充到对应的小元素上
            holder.tvType.setText(type.getValue() + "(" + String.valueOf(typeCounts.get(type)) + ")");
            addResultViews(expanded, parent, results, holder.layoutList);
        } else if (holder.pendingType != type) {
            // Marking the type before searching lets the callback know this row still waits for
            // it, and stops a rebind from starting a second search.
            holder.pendingType = type;
            //获取poi搜索结果
            PoiUtils.searchPoi(context, latitude, longitude, type,
                    new PoiResultCallback(this, holder, type, expanded, parent));
        }

        // A collapsed type shows the expand text with a down arrow; an expanded one shows an
        // ellipsis with an up arrow.
        holder.tvExpansion.setText(expanded ? "..." : "展开");
        Drawable arrowDrawable = ContextCompat.getDrawable(context, expanded ? R.mipmap.arrow_up : R.mipmap.arrow_down);
        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
        holder.tvExpansion.setCompoundDrawables(null, null, arrowDrawable, null);
        // Each bind makes a new listener holding this bind's type and state, since recycled rows
        // change type.
        holder.tvExpansion.setOnClickListener(new ExpandClickListener(this, expanded, type));

        return convertView;
    }

    /**
     * Adds result rows to layoutList, all of them when expanded and at most two otherwise: five
     * results collapsed show two rows.
     */
    final void addResultViews(boolean expanded, ViewGroup parent, List<PoiUtils.PoiSearchResult> results, LinearLayout layoutList) {
        int showCount = expanded ? results.size() : (results.size() > 1 ? 2 : results.size());
        for (int i = 0; i < showCount; i++) {
            View childView = LayoutInflater.from(context).inflate(R.layout.item_position_near_child, parent, false);
            TextView tvChildTitle = (TextView) childView.findViewById(R.id.tv_near_child_title);
            tvChildTitle.setText(results.get(i).getTitle());
            TextView tvChildContent = (TextView) childView.findViewById(R.id.tv_near_child_content);
            tvChildContent.setText(results.get(i).getContent());
            TextView tvDistance = (TextView) childView.findViewById(R.id.tv_near_child_distance);
            tvDistance.setText(String.valueOf(results.get(i).getDistance()) + "m");
            layoutList.addView(childView);

            // The separator limit is results.size() when expanded and 2 when collapsed: five
            // results expanded get lines after rows 0 to 3, and collapsed get a line only after
            // row 0.
            if (i < (expanded ? results.size() : 2) - 1) {
                View line = LayoutInflater.from(context).inflate(R.layout.view_line, parent, false);
                line.setPadding(AppUtils.dip2px(context, 10), 0, AppUtils.dip2px(context, 10), 0);
                layoutList.addView(line);
            }
        }

    }

    static class ViewHolder {
        @Bind(R.id.tv_position_near_type)
        TextView tvType;
        @Bind(R.id.layout_position_near_list)
        LinearLayout layoutList;
        @Bind(R.id.tv_position_near_expansion)
        TextView tvExpansion;
        @Bind(R.id.layout_position_near_bottom)
        LinearLayout bottom;
        // Type whose search was started for this holder and has not yet stored results.
        PoiUtils.PoiType pendingType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
