/*
 * Binds RoomTypeFragment's three @Bind fields to views found in the source and sets them back to
 * null on unbind. findRequiredView throws, naming the quoted field, if an id is missing, and
 * castView casts to the field's type. ButterKnife.bind in onCreateView runs bind, and
 * ButterKnife.unbind in onDestroyView runs unbind.
 */
package com.ralsanex.fj.house.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;

public class RoomTypeFragment$$ViewBinder<T extends RoomTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radiogroup_room_type, "field 'radiogroup_room_type'");
    target.radiogroup_room_type = finder.castView(view, R.id.radiogroup_room_type, "field 'radiogroup_room_type'");
    view = finder.findRequiredView(source, R.id.gv_room_type, "field 'gv_room_type'");
    target.gv_room_type = finder.castView(view, R.id.gv_room_type, "field 'gv_room_type'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
  }

  @Override public void unbind(T target) {
    target.radiogroup_room_type = null;
    target.gv_room_type = null;
    target.tv_no_data = null;
  }
}
