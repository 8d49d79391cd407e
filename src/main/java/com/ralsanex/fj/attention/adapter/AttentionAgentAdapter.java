/*
 * Fills a list of followed agents, one item_agent row per AgentDetailBean.Focus. getView reuses
 * recycled rows through a ViewHolder stored in the view tag and fills the avatar, text fields and
 * badge visibility from the Focus. It also attaches new unfollow, call and chat listeners for that
 * row's entry. Item clicks read rows through getAgents rather than getItem, and setAgents swaps
 * the list and redraws.
 */
package com.ralsanex.fj.attention.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.quademex.utils.ImageLoaderHelper;

import com.ralsanex.fj.R;
import com.ralsanex.fj.agent.bean.AgentDetailBean;

import java.util.List;

public class AttentionAgentAdapter extends BaseAdapter {

    Context context;
    /**
     * A null list is allowed and shows as zero rows.
     */
    List<AgentDetailBean.Focus> agents;

    private LayoutInflater inflater;

    public AttentionAgentAdapter(Context context, List<AgentDetailBean.Focus> agents) {
        this.context = context;
        this.agents = agents;
        // The inflater comes from the given context, so the context must be usable for system
        // services.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Null counts as empty, so getView is never asked for a row and never dereferences a null
        // list.
        return agents == null ? 0 : agents.size();
    }

    public List<AgentDetailBean.Focus> getAgents() {
        return agents;
    }

    /**
     * Replaces the list reference and notifies, so the visible rows redraw from the new list.
     */
    public void setAgents(List<AgentDetailBean.Focus> agents) {
        this.agents = agents;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0, so callers read the list from getAgents by
        // position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated only when no recycled view is offered, and the holder binds its
        // views once and is kept in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_agent, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Items are read directly by position, which getCount keeps in range.
        final AgentDetailBean.Focus focus = agents.get(position);
        ImageLoaderHelper.getInstance(context).displayImage(focus.getPicurl(), holder.img);
        holder.name.setText(focus.getRealname());
        holder.company.setText(focus.getCompany());
        // A flag of 0 hides the badge and any other value shows it. Both branches set visibility
        // because a recycled row keeps the previous row's state.
        if (focus.getIdcard_flag() == 0) {
            holder.img_id_card.setVisibility(View.GONE);
        } else {
            holder.img_id_card.setVisibility(View.VISIBLE);
        }

        if (focus.getLicense_flag() == 0) {
            holder.img_license.setVisibility(View.GONE);
        } else {
            holder.img_license.setVisibility(View.VISIBLE);
        }
        holder.mark.setText(focus.getMark());
        holder.question.setText(focus.getAsk_count());
        holder.reply.setText(focus.getReply_rate());
        holder.deal_num.setText(focus.getTrade_count());

        // Every row starts checked regardless of the entry's data.
        holder.ck_attention.setChecked(true);

        // New listener objects are made on each bind, so a recycled row never keeps the previous
        // entry's focus or position.
        holder.ck_attention.setOnClickListener(new AgentUnfollowListener(this, focus, position));

        holder.img_phone.setOnClickListener(new AgentCallListener(this, focus));

        holder.img_msg.setOnClickListener(new AgentChatListener(this, focus));

        return convertView;
    }


    /**
     * Holds one row's views. The constructor fills them through ButterKnife.bind, which uses the
     * generated ViewBinder.
     */
    static class ViewHolder {
        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.company)
        TextView company;
        @Bind(R.id.img_id_card)
        ImageView img_id_card;
        @Bind(R.id.img_license)
        ImageView img_license;
        @Bind(R.id.mark)
        TextView mark;
        @Bind(R.id.question)
        TextView question;
        @Bind(R.id.reply)
        TextView reply;
        @Bind(R.id.deal_num)
        TextView deal_num;
        @Bind(R.id.ck_attention)
        CheckBox ck_attention;
        @Bind(R.id.img_phone)
        ImageView img_phone;
        @Bind(R.id.img_msg)
        ImageView img_msg;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
