/*
 * Shows nested replies as rows of plain TextViews, each built in code rather than inflated, with
 * the author name tinted ahead of the reply text. setReplies swaps the list and refreshes, and a
 * null list yields no rows.
 */
package com.ralsanex.fj.mine.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsanex.fj.R;
import com.ralsanex.fj.mine.bean.ChildReplyBean;
import com.ralsanex.fj.utils.AppUtils;

import java.util.List;

/**
 * 楼中楼回复列表
 */
public class ChildReplyAdapter extends BaseAdapter
{
    private List<ChildReplyBean> replies;
    private Context context;
    
    public ChildReplyAdapter(Context context)
    {
        this.context = context;
    }
    
    public void setReplies(List<ChildReplyBean> replies)
    {
        this.replies = replies;
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount()
    {
        // A null list counts as empty, so getView is not asked for rows before setReplies supplies
        // a list.
        return replies == null ? 0 : replies.size();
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
    public View getView(int position, View view, ViewGroup parent)
    {
        TextView replyText;
        if (view == null)
        {
            // Only a fresh row gets its colour and padding here; a recycled TextView already has
            // them, so only its text changes below.
            replyText = new TextView(context);
            replyText.setTextColor(context.getResources().getColor(R.color.text_gray_dark));
            replyText.setPadding(AppUtils.dip2px(context, 65), 0, AppUtils.dip2px(context, 15), AppUtils.dip2px(context, 8));
            view = replyText;
        }
        else
        {
            replyText = (TextView)view;
        }
        
        ChildReplyBean reply = replies.get(position);
        
        // Literal backslash-n pairs become <br/> because Html.fromHtml collapses raw line breaks;
        // a null content shows as an empty reply.
        String content = reply.getContent() == null ? "" : reply.getContent().replace("\\n", "<br/>");
        replyText.setText(Html.fromHtml("<Font color='#2690DE'>"
            + reply.getNickname()
            + ": </Font>"
            + content));
        
        return view;
    }
    
}
