/*
 * Supplies rows for a single-choice option list. Each row shows one string, red when it equals the
 * selected value and gray otherwise, with an optional icon at its left. The two-argument
 * constructor leaves icons and selection null, which gives plain gray rows.
 */
package com.ralsanex.fj.mine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsanex.fj.R;
import com.ralsanex.fj.utils.AppUtils;

import java.util.List;

public class OptionAdapter extends BaseAdapter
{
    private List<String> items;
    
    private List<Integer> icons;
    
    private String selected;
    
    private Context context;
    
    public OptionAdapter(Context context, List<String> items)
    {
        this.items = items;
        this.context = context;
    }
    
    public OptionAdapter(Context context, List<String> items, List<Integer> icons, String selected)
    {
        this.items = items;
        this.context = context;
        this.icons = icons;
        this.selected = selected;
    }
    
    @Override
    public int getCount()
    {
        return items == null ? 0 : items.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return null;
    }
    
    @Override
    public long getItemId(int position)
    {
        return 0;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        
        // convertView is ignored and every row is inflated fresh, so an icon, padding or colour
        // set for one position never carries over to another.
        View convert = LayoutInflater.from(context).inflate(R.layout.item_record_type, null, false);
        
        TextView textView = (TextView)convert.findViewById(R.id.text);
        
        // Matching is by string equality, so every entry equal to selected is highlighted,
        // duplicates included.
        if (selected != null && selected.equals(items.get(position)))
        {
            textView.setTextColor(context.getResources().getColor(R.color.title_red));
        }
        else
        {
            textView.setTextColor(context.getResources().getColor(R.color.text_gray_dark));
        }
        
        // Icons match items by index and the icon list may be shorter: with three items and two
        // icons, the third row gets no icon.
        if (icons != null && icons.size() > position)
        {
            Drawable drawable = context.getResources().getDrawable(icons.get(position));
            // setCompoundDrawables draws at the drawable's bounds, so the bounds are set first
            // from its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(AppUtils.dip2px(context, 13), AppUtils.dip2px(context, 10), 0, AppUtils.dip2px(context, 10));
        }
        textView.setText(items.get(position));
        return convert;
    }
    
}
