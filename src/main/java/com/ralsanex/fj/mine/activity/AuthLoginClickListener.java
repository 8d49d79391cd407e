/*
 * Forwards each click from the generated view binder to the login activity's onClick, after
 * DebouncingOnClickListener has dropped rapid repeat clicks.
 */
package com.ralsanex.fj.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AuthLoginClickListener extends DebouncingOnClickListener {
  final AuthLoginActivity$$ViewBinder binder;
  final AuthLoginActivity activity;

  AuthLoginClickListener(AuthLoginActivity$$ViewBinder binder, AuthLoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
