/*
 * Click handler that removes both floating windows and stops the service that keeps showing them
 * again.
 */
package cn.com.quademex.utils.record;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * 退出事件
 */
class CloseButtonListener implements View.OnClickListener {

    final FloatWindowBigView bigView;
    final Context context;

    CloseButtonListener(FloatWindowBigView bigView, Context context) {
        this.bigView = bigView;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        FloatWindowManager.hideBigWindow(context);
        FloatWindowManager.hideSmallWindow(context);
        // Stopping the service cancels its timer. Otherwise the next monitor tick would find no
        // window showing and add the small window back.
        Intent intent = new Intent(bigView.getContext(), FloatWindowService.class);
        context.stopService(intent);

    }
}
