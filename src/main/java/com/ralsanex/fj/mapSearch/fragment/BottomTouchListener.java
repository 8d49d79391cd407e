/*
 * Lets the host's touchLocked flag decide pager touch handling: returning true stops the pager's
 * own onTouchEvent from running.
 */
package com.ralsanex.fj.mapSearch.fragment;

import android.view.MotionEvent;
import android.view.View;

class BottomTouchListener implements View.OnTouchListener {
  final MapBottomDialogFragment host;

  BottomTouchListener(MapBottomDialogFragment host) {
    this.host = host;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // touches are consumed while touchLocked is false
    return !host.touchLocked;
  }
}
