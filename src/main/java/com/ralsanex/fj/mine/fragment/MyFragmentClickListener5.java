/*
 * Hands a debounced click on a MyFragment view to the fragment's shared onBindClick method.
 */
package com.ralsanex.fj.mine.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyFragmentClickListener5 extends DebouncingOnClickListener {
    final MyFragment$$ViewBinder binder;
    final MyFragment fragment;

    MyFragmentClickListener5(MyFragment$$ViewBinder binder, MyFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        // Quick repeated taps are filtered by ButterKnife, so only the first arrives here.
        fragment.onBindClick(v);
    }
}
