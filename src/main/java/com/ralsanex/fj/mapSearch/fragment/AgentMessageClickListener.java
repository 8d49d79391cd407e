/*
 * Passes a tap on the agent message icon to AgentInfoFragment.onClick. ButterKnife's debouncing
 * base class drops taps that come too close together.
 */
package com.ralsanex.fj.mapSearch.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AgentMessageClickListener extends DebouncingOnClickListener {
  private final AgentInfoFragment$$ViewBinder binder;

  private final AgentInfoFragment fragment;

  AgentMessageClickListener(AgentInfoFragment$$ViewBinder binder, AgentInfoFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
