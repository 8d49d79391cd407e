/*
 * Click listener that finishes the activity it was built with; that activity uses it for its
 * default back icon.
 */
package cn.com.quademex.base;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final BaseFrameworkActivity activity;

    FinishOnClickListener(BaseFrameworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
