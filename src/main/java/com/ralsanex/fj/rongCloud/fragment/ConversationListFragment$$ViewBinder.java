/*
 * ButterKnife view binder for ConversationListFragment. bind looks up six views in the given
 * source by id and assigns them to the fragment's fields. unbind clears the same six fields.
 */
package com.ralsanex.fj.rongCloud.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;

public class ConversationListFragment$$ViewBinder<T extends ConversationListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when an id is missing, so the layout
    // must contain all six views for bind to finish.
    view = finder.findRequiredView(source, R.id.tv_conversation_list_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_conversation_list_msg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.layout_conversation_list_empty, "field 'layoutEmpty'");
    target.layoutEmpty = finder.castView(view, R.id.layout_conversation_list_empty, "field 'layoutEmpty'");
    view = finder.findRequiredView(source, R.id.layout_conversation_list_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_conversation_list_content, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.layout_circle_msg, "field 'layoutCircleMsg'");
    target.layoutCircleMsg = finder.castView(view, R.id.layout_circle_msg, "field 'layoutCircleMsg'");
    view = finder.findRequiredView(source, R.id.tv_new_msg, "field 'tv_new_msg'");
    target.tv_new_msg = finder.castView(view, R.id.tv_new_msg, "field 'tv_new_msg'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
  }

  /**
   * Setting each bound field back to null drops the fragment's references to the views of the
   * layout it was bound to.
   */
  @Override public void unbind(T target) {
    target.tvMsg = null;
    target.layoutEmpty = null;
    target.layoutContent = null;
    target.layoutCircleMsg = null;
    target.tv_new_msg = null;
    target.tv_tips = null;
  }
}
