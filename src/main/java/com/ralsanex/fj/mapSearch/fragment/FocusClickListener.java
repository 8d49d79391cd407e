/*
 * Toggles whether the user follows an agent. It flips the fragment's checkbox first, then calls
 * SubscriptionHelper.subscribe with the activity, that checkbox and the agent id. It passes "1" to
 * follow or "0" to unfollow, with "2" as the last argument.
 */
package com.ralsanex.fj.mapSearch.fragment;

import android.view.View;

import com.ralsanex.fj.agent.bean.AgentDetailBean;
import com.ralsanex.fj.utils.SubscriptionHelper;

class FocusClickListener implements View.OnClickListener {
  private final AgentInfoFragment fragment;

  private final AgentDetailBean bean;

  FocusClickListener(AgentInfoFragment fragment, AgentDetailBean bean) {
    this.fragment = fragment;
    this.bean = bean;
  }

  @Override
  public void onClick(View view) {
    // The current checkbox state picks the action, and the box is flipped before the request so
    // the screen changes at once.
    if (fragment.title_checkbox.isChecked()) {
      fragment.title_checkbox.setChecked(false);
      //如果是选中状态  就把checkbox变成没有选中的状态
      SubscriptionHelper.subscribe(fragment.getActivity(),fragment.title_checkbox,bean.getAgentid(), "0",
          "2");
      //取消关注
    } else {
      fragment.title_checkbox.setChecked(true);
      SubscriptionHelper.subscribe(fragment.getActivity(),fragment.title_checkbox,bean.getAgentid(), "1",
          "2");
      //关注
    }
  }
}
