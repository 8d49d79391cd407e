/*
 * Toggles an agent's favourite state when its row's favourite area is tapped: the checkbox flips
 * first so the row updates at once, then SubscriptionHelper.subscribe is called with the agent id
 * and "1" when favouriting or "0" when removing it, along with the checkbox itself.
 */
package com.ralsanex.fj.agent.adapter;

import android.view.View;

import com.ralsanex.fj.agent.bean.AgentDetailBean;
import com.ralsanex.fj.utils.SubscriptionHelper;

/**收藏按钮点击
 */

 class FavoriteClickListener implements View.OnClickListener {
    final AgentListAdapter adapter;
    final AgentListAdapter.ViewHolder holder;
    final AgentDetailBean bean;

    FavoriteClickListener(AgentListAdapter adapter, AgentListAdapter.ViewHolder holder, AgentDetailBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        if (holder.title_checkbox.isChecked()) {

            holder.title_checkbox.setChecked(false);

            SubscriptionHelper.subscribe(adapter.context, holder.title_checkbox, bean.getAgentid(), "0", "2");

        } else {

            holder.title_checkbox.setChecked(true);

            SubscriptionHelper.subscribe(adapter.context, holder.title_checkbox, bean.getAgentid(), "1", "2");

        }
    }
}
