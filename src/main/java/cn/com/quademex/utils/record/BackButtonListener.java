/*
 * Click handler for the big floating window's back button. It collapses the big window into the
 * small one.
 */
package cn.com.quademex.utils.record;

import android.content.Context;
import android.view.View;

/**
 * 返回事件
 */
class BackButtonListener implements View.OnClickListener {

    final FloatWindowBigView bigView;
    final Context context;

    BackButtonListener(FloatWindowBigView bigView, Context context) {
        this.bigView = bigView;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The big window is removed before the small one is added, so only the small window is
        // left on screen.
        FloatWindowManager.hideBigWindow(context);
        FloatWindowManager.showSmallWindow(context);
    }
}
