package com.ralsanex.fj.base;

import android.view.View;

import cn.com.quademex.base.BaseFrameworkActivity;

/**
 * The app's screens: the framework's frame, with each screen's own layout set into its container
 * under the title bar.
 */
public class BaseActivity extends BaseFrameworkActivity {

    @Override
    public void setContentView(int layoutResID) {
        addView(View.inflate(this, layoutResID, null));
    }
}
