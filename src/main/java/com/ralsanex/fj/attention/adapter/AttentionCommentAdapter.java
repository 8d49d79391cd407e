/*
 * Fills a list of agent comments, one item_agent_comment row per AgentCommentChildBean. getView
 * reuses recycled rows through a ViewHolder kept in the tag and fills the avatar, name and
 * company. It shows or hides the description and reply by whether they are empty, colors a fixed
 * prefix before the reply, and formats the creation time as a slash date. setComments swaps the
 * list and redraws.
 */
package com.ralsanex.fj.attention.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.quademex.utils.DateUtils;
import cn.com.quademex.utils.ImageLoaderHelper;

import com.ralsanex.fj.R;
import com.ralsanex.fj.bean.AgentCommentChildBean;

import java.util.List;

public class AttentionCommentAdapter extends BaseAdapter {
    private Context context;
    private List<AgentCommentChildBean> comments;

    private LayoutInflater inflater;

    public AttentionCommentAdapter(Context context, List<AgentCommentChildBean> comments) {
        this.context = context;
        this.comments = comments;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is not called against it.
        return comments == null ? 0 : comments.size();
    }

    public List<AgentCommentChildBean> getComments() {
        return comments;
    }

    public void setComments(List<AgentCommentChildBean> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        // Always null, with ids always 0, so row data must be read through getComments by
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation happens only without a recycled view, and the holder stays attached through
        // the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_agent_comment, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        AgentCommentChildBean childBean = comments.get(position);
        ImageLoaderHelper.getInstance(context).displayImage(childBean.getPicurl(), holder.img);
        holder.name.setText(childBean.getRealname());
        holder.company.setText(childBean.getCompany());
        // A null or empty description hides the view. Both branches set visibility because
        // recycled rows carry the previous state.
        if (TextUtils.isEmpty(childBean.getDescription())) {
            holder.description.setVisibility(View.GONE);
        } else {
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(childBean.getDescription());
        }
        if (TextUtils.isEmpty(childBean.getReply())) {
            holder.reply.setVisibility(View.GONE);
        } else {
            holder.reply.setVisibility(View.VISIBLE);
            // The bracketed prefix is seven characters long, so the span below covering 0 to 7
            // colors exactly the prefix and leaves the reply text in the default color.
            SpannableString msp = new SpannableString("[经纪人回复]" + childBean.getReply());
            msp.setSpan(new ForegroundColorSpan(Color.parseColor("#fe5252")), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.reply.setText(msp);
        }
        // The seconds value is scaled to milliseconds. The L suffix makes the multiplication long,
        // so a value such as 1,500,000,000 becomes 1,500,000,000,000 instead of wrapping past
        // 2,147,483,647.
        holder.time.setText(DateUtils.formatMillis(childBean.getCtime() * 1000L, DateUtils.SLASH_DATE_FORMAT));
        return convertView;
    }

    /**
     * Holds one comment row's views, filled once by ButterKnife.bind through the generated binder.
     */
    static class ViewHolder {
        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.company)
        TextView company;
        @Bind(R.id.description)
        TextView description;
        @Bind(R.id.reply)
        TextView reply;
        @Bind(R.id.time)
        TextView time;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
