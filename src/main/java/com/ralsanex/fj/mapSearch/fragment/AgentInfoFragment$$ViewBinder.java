/*
 * Connects the views of an AgentInfoFragment layout to the fragment's fields, and unhooks them
 * again. bind looks up each view by id inside source and casts it to the field's type. For the
 * phone and message icons it also attaches a listener that gets this binder and the fragment.
 * unbind nulls the same fields, so it belongs after the view is destroyed. Between the two calls
 * the fragment can touch its views.
 */
package com.ralsanex.fj.mapSearch.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;

/**
 * The type parameter lets this binder serve AgentInfoFragment or a subclass. It writes the
 * fragment's package-private fields directly, so it has to stay in the fragment's package.
 */
public class AgentInfoFragment$$ViewBinder<T extends AgentInfoFragment>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = (ImageView) finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_agent_name, "field 'tv_agent_name'");
    target.tv_agent_name = (TextView) finder.castView(view, R.id.tv_agent_name, "field 'tv_agent_name'");
    view = finder.findRequiredView(source, R.id.tv_company_info, "field 'tv_company_info'");
    target.tv_company_info = (TextView) finder.castView(view, R.id.tv_company_info, "field 'tv_company_info'");
    view = finder.findRequiredView(source, R.id.iv_auto, "field 'iv_auto'");
    target.iv_auto = (ImageView) finder.castView(view, R.id.iv_auto, "field 'iv_auto'");
    view = finder.findRequiredView(source, R.id.iv_info, "field 'iv_info'");
    target.iv_info = (ImageView) finder.castView(view, R.id.iv_info, "field 'iv_info'");
    view = finder.findRequiredView(source, R.id.tv_work_time, "field 'tv_work_time'");
    target.tv_work_time = (TextView) finder.castView(view, R.id.tv_work_time, "field 'tv_work_time'");
    view = finder.findRequiredView(source, R.id.tv_consult, "field 'tv_consult'");
    target.tv_consult = (TextView) finder.castView(view, R.id.tv_consult, "field 'tv_consult'");
    view = finder.findRequiredView(source, R.id.tv_mark, "field 'tv_mark'");
    target.tv_mark = (TextView) finder.castView(view, R.id.tv_mark, "field 'tv_mark'");
    view = finder.findRequiredView(source, R.id.iv_mark, "field 'iv_mark'");
    target.iv_mark = (ImageView) finder.castView(view, R.id.iv_mark, "field 'iv_mark'");
    view = finder.findRequiredView(source, R.id.tv_response, "field 'tv_response'");
    target.tv_response = (TextView) finder.castView(view, R.id.tv_response, "field 'tv_response'");
    view = finder.findRequiredView(source, R.id.tv_recent_deal, "field 'tv_recent_deal'");
    target.tv_recent_deal = (TextView) finder.castView(view, R.id.tv_recent_deal, "field 'tv_recent_deal'");
    view = finder.findRequiredView(source, R.id.iv_agent_phone, "field 'iv_agent_phone' and method 'onClick'");
    target.iv_agent_phone = (ImageView) finder.castView(view, R.id.iv_agent_phone, "field 'iv_agent_phone'");
    // The listener holds the fragment, and its doClick calls fragment.onClick. The switch on view
    // id there picks the phone action.
    view.setOnClickListener(new com.ralsanex.fj.mapSearch.fragment.AgentPhoneClickListener(this,target));
    view = finder.findRequiredView(source, R.id.iv_agent_message, "field 'iv_agent_message' and method 'onClick'");
    target.iv_agent_message = (ImageView) finder.castView(view, R.id.iv_agent_message, "field 'iv_agent_message'");
    view.setOnClickListener(new com.ralsanex.fj.mapSearch.fragment.AgentMessageClickListener(this,target));
    view = finder.findRequiredView(source, R.id.title_checkbox, "field 'title_checkbox'");
    target.title_checkbox = (CheckBox) finder.castView(view, R.id.title_checkbox, "field 'title_checkbox'");
    view = finder.findRequiredView(source, R.id.focus_layout_rel, "field 'focus_layout_rel'");
    target.focus_layout_rel = (RelativeLayout) finder.castView(view, R.id.focus_layout_rel, "field 'focus_layout_rel'");
    // rl_agent_info gets no listener here; AgentInfoFragment.setAgentInfo sets the fragment itself
    // as its listener.
    view = finder.findRequiredView(source, R.id.rl_agent_info, "field 'rl_agent_info'");
    target.rl_agent_info = (RelativeLayout) finder.castView(view, R.id.rl_agent_info, "field 'rl_agent_info'");
  }

  /**
   * Each of the sixteen fields set in bind is cleared, so the fragment keeps no views after
   * onDestroyView. The listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.iv_head = null;
    target.tv_agent_name = null;
    target.tv_company_info = null;
    target.iv_auto = null;
    target.iv_info = null;
    target.tv_work_time = null;
    target.tv_consult = null;
    target.tv_mark = null;
    target.iv_mark = null;
    target.tv_response = null;
    target.tv_recent_deal = null;
    target.iv_agent_phone = null;
    target.iv_agent_message = null;
    target.title_checkbox = null;
    target.focus_layout_rel = null;
    target.rl_agent_info = null;
  }
}
