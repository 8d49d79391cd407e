/*
 * Click listener that finishes whichever activity hosts the given fragment; that fragment uses it
 * for its default back icon.
 */
package cn.com.quademex.base;

import android.view.View;

class FragmentFinishOnClickListener implements View.OnClickListener {
    final BaseFrameworkFragment fragment;

    FragmentFinishOnClickListener(BaseFrameworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
