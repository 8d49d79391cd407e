/*
 * Forwards each click to the search activity's onClick through ButterKnife's debouncing listener,
 * which drops further clicks that arrive before the current one has been handled.
 */
package com.ralsanex.fj.search.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The activity is the only field doClick reads.
 */
class ActivityBinderClickListener extends DebouncingOnClickListener {
    final SearchMainActivity$$ViewBinder binder;
    final SearchMainActivity activity;

    ActivityBinderClickListener(SearchMainActivity$$ViewBinder binder, SearchMainActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
