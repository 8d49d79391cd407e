/*
 * Supplies list rows that show agent evaluations. Each row displays the reviewer name, star
 * rating, optional written comment, tags and date from the CommentBean.EvaluationBean at the same
 * position. Rows are reused through a ViewHolder stored as the view tag, so getView must set or
 * reset every shown field on each call. setItems replaces the backing list and refreshes the
 * attached list.
 */
package com.ralsanex.fj.house.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralsanex.fj.R;
import com.ralsanex.fj.house.bean.CommentBean;
import com.ralsanex.fj.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AgentEvaluateAdapter extends BaseAdapter {
    /**
     * Starts as an empty list, but the constructor replaces it with whatever it is given,
     * including null.
     */
    private List<CommentBean.EvaluationBean> items = new ArrayList<>();
    private Context context;

    public AgentEvaluateAdapter(Context context, List<CommentBean.EvaluationBean> items) {
        this.context = context;
        this.items = items;
    }

    public List<CommentBean.EvaluationBean> getItems() {
        return items;
    }

    /**
     * Keeps the given list by reference and notifies observers, so the list redraws with the new
     * entries.
     */
    public void setItems(List<CommentBean.EvaluationBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked for a position in it.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflated without a parent view; the list attaches the returned row itself.
            view = LayoutInflater.from(context).inflate(R.layout.item_agent_evaluate, null);
            ViewHolder holder = new ViewHolder();
            holder.userName = (TextView) view.findViewById(R.id.tv_user);
            holder.ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
            holder.discussText = (TextView) view.findViewById(R.id.tv_user_discuss);
            holder.tagsLayout = (LinearLayout) view.findViewById(R.id.ll_tabs);
            holder.dateText = (TextView) view.findViewById(R.id.tv_discuss_date);
            holder.replyText = (TextView) view.findViewById(R.id.tv_agent_reply);
            // The holder caches the six looked-up views on the row, so a recycled row skips the
            // findViewById calls.
            view.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.userName.setText(items.get(position).getUser());
        // RatingBar takes a float, so the mark goes through Float.valueOf first.
        holder.ratingBar.setRating(Float.valueOf(items.get(position).getMark()));
        // Both branches set visibility because a recycled row may still carry the previous entry's
        // state. A null or empty description hides the comment view entirely.
        if (!TextUtils.isEmpty(items.get(position).getDescription())) {
            holder.discussText.setVisibility(View.VISIBLE);
            holder.discussText.setText(items.get(position).getDescription());
        } else {
            holder.discussText.setVisibility(View.GONE);
        }
        // An entry with null or no tags gets an empty tagsLayout. Otherwise
        // AppUtils.addTextTags fills it.
        if (items.get(position).getTags() != null && items.get(position).getTags().size() > 0) {
            AppUtils.addTextTags(context, items.get(position).getTags(), holder.tagsLayout);
        } else {
            holder.tagsLayout.removeAllViews();
        }
        // The date text is shown exactly as the bean holds it.
        holder.dateText.setText(items.get(position).getCdate());
        return view;
    }

    static class ViewHolder {
        TextView userName;//评价者用户名
        RatingBar ratingBar;//评价星级
        TextView discussText;//用户自己填写评论
        LinearLayout tagsLayout;//评论标签
        TextView dateText;//评论日期
        TextView replyText;//经纪人回复
    }
}
