/*
 * Wires AgentListAdapter.ViewHolder to its row layout: bind looks up each of the fourteen views by
 * resource id in the given source and stores it in the holder field of the same name, and unbind
 * clears those fields again. ButterKnife.bind in the holder's constructor finds this class by its
 * name and calls bind, so each @Bind field in ViewHolder needs a matching pair of lines here.
 */
package com.ralsanex.fj.agent.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;

public class AgentListAdapter$ViewHolder$$ViewBinder<T extends AgentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is absent from the source, and castView throws if the view
   * is not of the field's type; the quoted string names the field in that error message. The
   * fields written are the package-private ones in ViewHolder, so this class must stay in the same
   * package.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as scratch for each lookup before the cast into the typed field.
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_agent_name, "field 'tv_agent_name'");
    target.tv_agent_name = finder.castView(view, R.id.tv_agent_name, "field 'tv_agent_name'");
    view = finder.findRequiredView(source, R.id.tv_company_info, "field 'tv_company_info'");
    target.tv_company_info = finder.castView(view, R.id.tv_company_info, "field 'tv_company_info'");
    view = finder.findRequiredView(source, R.id.iv_auto, "field 'iv_auto'");
    target.iv_auto = finder.castView(view, R.id.iv_auto, "field 'iv_auto'");
    view = finder.findRequiredView(source, R.id.iv_info, "field 'iv_info'");
    target.iv_info = finder.castView(view, R.id.iv_info, "field 'iv_info'");
    view = finder.findRequiredView(source, R.id.tv_work_time, "field 'tv_work_time'");
    target.tv_work_time = finder.castView(view, R.id.tv_work_time, "field 'tv_work_time'");
    view = finder.findRequiredView(source, R.id.tv_consult, "field 'tv_consult'");
    target.tv_consult = finder.castView(view, R.id.tv_consult, "field 'tv_consult'");
    view = finder.findRequiredView(source, R.id.tv_mark, "field 'tv_mark'");
    target.tv_mark = finder.castView(view, R.id.tv_mark, "field 'tv_mark'");
    view = finder.findRequiredView(source, R.id.tv_response, "field 'tv_response'");
    target.tv_response = finder.castView(view, R.id.tv_response, "field 'tv_response'");
    view = finder.findRequiredView(source, R.id.tv_recent_deal, "field 'tv_recent_deal'");
    target.tv_recent_deal = finder.castView(view, R.id.tv_recent_deal, "field 'tv_recent_deal'");
    view = finder.findRequiredView(source, R.id.iv_agent_phone, "field 'iv_agent_phone'");
    target.iv_agent_phone = finder.castView(view, R.id.iv_agent_phone, "field 'iv_agent_phone'");
    view = finder.findRequiredView(source, R.id.iv_agent_message, "field 'iv_agent_message'");
    target.iv_agent_message = finder.castView(view, R.id.iv_agent_message, "field 'iv_agent_message'");
    view = finder.findRequiredView(source, R.id.title_checkbox, "field 'title_checkbox'");
    target.title_checkbox = finder.castView(view, R.id.title_checkbox, "field 'title_checkbox'");
    view = finder.findRequiredView(source, R.id.focus_layout_rel, "field 'focus_layout_rel'");
    target.focus_layout_rel = finder.castView(view, R.id.focus_layout_rel, "field 'focus_layout_rel'");
  }

  /**
   * Nulls all fourteen references, in the same order bind set them, so the holder no longer points
   * at the row's views.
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
    target.tv_response = null;
    target.tv_recent_deal = null;
    target.iv_agent_phone = null;
    target.iv_agent_message = null;
    target.title_checkbox = null;
    target.focus_layout_rel = null;
  }
}
