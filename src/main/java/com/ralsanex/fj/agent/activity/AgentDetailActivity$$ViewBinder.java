/*
 * Binds and unbinds the views of AgentDetailActivity for ButterKnife. bind looks up each view by
 * resource id in source through the Finder, casts it to the type of the matching field and stores
 * it in target. unbind sets the same 25 fields back to null. The activity's onCreate triggers bind
 * through ButterKnife.bind(this), and its onDestroy triggers unbind through
 * ButterKnife.unbind(this).
 */
package com.ralsanex.fj.agent.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;

public class AgentDetailActivity$$ViewBinder<T extends AgentDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Pairs a findRequiredView call with a castView call for each of the 25 fields.
     * findRequiredView fails as soon as an id is missing from the layout, so a view removed from
     * activity_agent_detail must also lose its field and its pair of lines here. castView gets its
     * target type from the field being assigned, so changing a field's declared class changes the
     * cast with no edit here.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup, because each view is needed only long enough to be
        // cast into its field.
        View view;
        // The quoted text names the field, and the Finder's error message uses it when the id is
        // missing or the view has the wrong class.
        view = finder.findRequiredView(source, R.id.title_left, "field 'title_left'");
        target.title_left = finder.castView(view, R.id.title_left, "field 'title_left'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.title_checkbox, "field 'title_checkbox'");
        target.title_checkbox = finder.castView(view, R.id.title_checkbox, "field 'title_checkbox'");
        view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
        target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
        view = finder.findRequiredView(source, R.id.tv_agent_name, "field 'tv_agent_name'");
        target.tv_agent_name = finder.castView(view, R.id.tv_agent_name, "field 'tv_agent_name'");
        view = finder.findRequiredView(source, R.id.iv_auto, "field 'iv_auto'");
        target.iv_auto = finder.castView(view, R.id.iv_auto, "field 'iv_auto'");
        view = finder.findRequiredView(source, R.id.iv_info, "field 'iv_info'");
        target.iv_info = finder.castView(view, R.id.iv_info, "field 'iv_info'");
        view = finder.findRequiredView(source, R.id.tv_work_time, "field 'tv_work_time'");
        target.tv_work_time = finder.castView(view, R.id.tv_work_time, "field 'tv_work_time'");
        view = finder.findRequiredView(source, R.id.tv_mark, "field 'tv_mark'");
        target.tv_mark = finder.castView(view, R.id.tv_mark, "field 'tv_mark'");
        view = finder.findRequiredView(source, R.id.tv_agent_detail, "field 'tv_agent_detail'");
        target.tv_agent_detail = finder.castView(view, R.id.tv_agent_detail, "field 'tv_agent_detail'");
        view = finder.findRequiredView(source, R.id.layout_open, "field 'layout_open'");
        target.layout_open = finder.castView(view, R.id.layout_open, "field 'layout_open'");
        view = finder.findRequiredView(source, R.id.tv_open, "field 'tv_open'");
        target.tv_open = finder.castView(view, R.id.tv_open, "field 'tv_open'");
        view = finder.findRequiredView(source, R.id.tv_from, "field 'tv_from'");
        target.tv_from = finder.castView(view, R.id.tv_from, "field 'tv_from'");
        view = finder.findRequiredView(source, R.id.tv_consult, "field 'tv_consult'");
        target.tv_consult = finder.castView(view, R.id.tv_consult, "field 'tv_consult'");
        view = finder.findRequiredView(source, R.id.tv_response, "field 'tv_response'");
        target.tv_response = finder.castView(view, R.id.tv_response, "field 'tv_response'");
        view = finder.findRequiredView(source, R.id.tv_recent_deal, "field 'tv_recent_deal'");
        target.tv_recent_deal = finder.castView(view, R.id.tv_recent_deal, "field 'tv_recent_deal'");
        view = finder.findRequiredView(source, R.id.tv_service_location, "field 'tv_service_location'");
        target.tv_service_location = finder.castView(view, R.id.tv_service_location, "field 'tv_service_location'");
        view = finder.findRequiredView(source, R.id.tv_house_count, "field 'tv_house_count'");
        target.tv_house_count = finder.castView(view, R.id.tv_house_count, "field 'tv_house_count'");
        view = finder.findRequiredView(source, R.id.tv_go_discuss, "field 'tv_go_discuss'");
        target.tv_go_discuss = finder.castView(view, R.id.tv_go_discuss, "field 'tv_go_discuss'");
        view = finder.findRequiredView(source, R.id.tv_call, "field 'tv_call'");
        target.tv_call = finder.castView(view, R.id.tv_call, "field 'tv_call'");
        view = finder.findRequiredView(source, R.id.tv_zixun, "field 'tv_zixun'");
        target.tv_zixun = finder.castView(view, R.id.tv_zixun, "field 'tv_zixun'");
        view = finder.findRequiredView(source, R.id.ll_list, "field 'll_list'");
        target.ll_list = finder.castView(view, R.id.ll_list, "field 'll_list'");
        view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
        target.tv_no_data = finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
        view = finder.findRequiredView(source, R.id.rl_house_count, "field 'rl_house_count'");
        target.rl_house_count = finder.castView(view, R.id.rl_house_count, "field 'rl_house_count'");
        // gridview is bound last. It has to exist before initListeners in the activity gives it an
        // item click listener, and every other bound view has to exist too.
        view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
        target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    }

    /**
     * Clears exactly the fields bind assigned, in the same order, so the activity holds no view
     * references once it is destroyed. A field added to bind needs a matching null assignment
     * here.
     */
    @Override
    public void unbind(T target) {
        target.title_left = null;
        target.tv_title = null;
        target.title_checkbox = null;
        target.iv_head = null;
        target.tv_agent_name = null;
        target.iv_auto = null;
        target.iv_info = null;
        target.tv_work_time = null;
        target.tv_mark = null;
        target.tv_agent_detail = null;
        target.layout_open = null;
        target.tv_open = null;
        target.tv_from = null;
        target.tv_consult = null;
        target.tv_response = null;
        target.tv_recent_deal = null;
        target.tv_service_location = null;
        target.tv_house_count = null;
        target.tv_go_discuss = null;
        target.tv_call = null;
        target.tv_zixun = null;
        target.ll_list = null;
        target.tv_no_data = null;
        target.rl_house_count = null;
        target.gridview = null;
    }
}
