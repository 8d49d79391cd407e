package com.ralsanex.fj.base;

import android.widget.Toast;

import cn.com.quademex.base.BaseFrameworkFragment;

/**
 * The app's fragments, on the framework's frame.
 */
public class BaseFragment extends BaseFrameworkFragment {

    /**
     * A short toast, as the screens' showToast.
     */
    public void showToast(String msg) {
        Toast.makeText(getActivity().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
