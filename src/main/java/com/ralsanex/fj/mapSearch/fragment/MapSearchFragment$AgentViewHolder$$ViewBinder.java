/*
 * Fills an AgentViewHolder's six view fields from an agent marker layout. Each field uses a
 * required lookup that fails when its id is absent, and unbind nulls the same six fields.
 * createMarkerView builds a new holder for every agent marker it renders, so this binding runs
 * once per marker view.
 */
package com.ralsanex.fj.mapSearch.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.quademex.views.CircleImageView;

import com.ralsanex.fj.R;

public class MapSearchFragment$AgentViewHolder$$ViewBinder<T extends MapSearchFragment.AgentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.ivAgent = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.marker_agent_civ, "field 'ivAgent'"), R.id.marker_agent_civ, "field 'ivAgent'");
    target.layoutAgent = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.marker_agent_iv, "field 'layoutAgent'"), R.id.marker_agent_iv, "field 'layoutAgent'");
    target.tvAgent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.marker_agent_tv, "field 'tvAgent'"), R.id.marker_agent_tv, "field 'tvAgent'");
    target.tvAskCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ask_count_tv, "field 'tvAskCount'"), R.id.ask_count_tv, "field 'tvAskCount'");
    // layoutMarker is taken as a plain View without castView, so any view type under that id is
    // accepted.
    target.layoutMarker = (View) finder.findRequiredView(source, R.id.layout_marker_agent, "field 'layoutMarker'");
    target.ivLevel = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.agent_level_iv, "field 'ivLevel'"), R.id.agent_level_iv, "field 'ivLevel'");
  }

  @Override
  public void unbind(T target) {
    target.ivAgent = null;
    target.layoutAgent = null;
    target.tvAgent = null;
    target.tvAskCount = null;
    target.layoutMarker = null;
    target.ivLevel = null;
  }
}
