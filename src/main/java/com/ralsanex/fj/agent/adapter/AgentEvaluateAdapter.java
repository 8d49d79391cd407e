/*
 * Renders one review row per item in a list of agent evaluations: each call of getItemView
 * inflates a new row, finds its six child views and fills them from the evaluation at that
 * position. The list is given at construction and can be swapped with setEvaluations, which
 * redraws through notifyDataSetChanged. The review text, tags and agent reply are optional parts,
 * shown only when the evaluation has them.
 */
package com.ralsanex.fj.agent.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralsanex.fj.R;
import com.ralsanex.fj.agent.bean.AgentDetailBean;
import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.views.BaseListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**评论适配器
 */

public class AgentEvaluateAdapter extends BaseListAdapter {

    /**
     * Read by getItemView on every row; it starts empty but the constructor replaces it with the
     * list it receives.
     */
    private List<AgentDetailBean.Evaluation> evaluations = new ArrayList<>();
    private Context context;

    public AgentEvaluateAdapter(Context context, List<AgentDetailBean.Evaluation> valueSet) {
        super(context, valueSet);
        this.context = context;
        this.evaluations = valueSet;

    }

    public void setEvaluations(List<AgentDetailBean.Evaluation> evaluations) {
        this.evaluations = evaluations;
        notifyDataSetChanged();
    }

    @Override
    public View getItemView(final int position) {
        // A fresh row is inflated on each call and the holder is not kept as a tag, so every field
        // below is set from scratch.
        View view = LayoutInflater.from(context).inflate(R.layout.item_agent_evaluate, null);
        EvaluateViewHolder holder = new EvaluateViewHolder();
        holder.userName = (TextView) view.findViewById(R.id.tv_user);
        holder.ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
        holder.discussText = (TextView) view.findViewById(R.id.tv_user_discuss);
        holder.tabsLayout = (LinearLayout) view.findViewById(R.id.ll_tabs);
        holder.dateText = (TextView) view.findViewById(R.id.tv_discuss_date);
        holder.replyText = (TextView) view.findViewById(R.id.tv_agent_reply);

        holder.userName.setText(evaluations.get(position).getUser());
        holder.ratingBar.setRating(evaluations.get(position).getMark());

        // isEmpty treats null and "" alike, so a review without text collapses its TextView with
        // GONE instead of leaving a blank gap.
        if (!TextUtils.isEmpty(evaluations.get(position).getDescription())) {
            holder.discussText.setVisibility(View.VISIBLE);
            holder.discussText.setText(evaluations.get(position).getDescription());
        } else {
            holder.discussText.setVisibility(View.GONE);
        }

        if (evaluations.get(position).getTags() != null && evaluations.get(position).getTags().size() > 0) {
            AppUtils.addTextTags(context, evaluations.get(position).getTags(), holder.tabsLayout);
        }

        // ctime holds seconds since the epoch as a string, and multiplying by 1000 gives the
        // milliseconds Date expects, e.g. "1500000000" becomes 1500000000000. A non-numeric or
        // null ctime makes parseLong throw NumberFormatException.
        String date = new SimpleDateFormat("yyyy/MM/dd").format(new Date(
                Long.parseLong(evaluations.get(position).getCtime()) * 1000));
        holder.dateText.setText(date);
        if (!TextUtils.isEmpty(evaluations.get(position).getReply())) {
            holder.replyText.setVisibility(View.VISIBLE);
            // The red bracketed label is prepended before fromHtml, so the reply text itself is
            // also read as HTML.
            holder.replyText.setText(Html
                    .fromHtml("<Font color='#EB333D'>[经纪人回复]</Font>" + evaluations.get(position).getReply()));
        } else {
            holder.replyText.setVisibility(View.GONE);
        }
        return view;
    }

    static class EvaluateViewHolder {
        TextView userName;
        RatingBar ratingBar;
        TextView discussText;
        LinearLayout tabsLayout;
        TextView dateText;
        TextView replyText;
    }
}
