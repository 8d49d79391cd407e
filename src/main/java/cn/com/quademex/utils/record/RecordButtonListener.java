/*
 * Click handler for the record button. It opens the request-record list and collapses the big
 * window back into the small one.
 */
package cn.com.quademex.utils.record;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * 打开请求记录
 */
class RecordButtonListener implements View.OnClickListener {

    final FloatWindowBigView bigView;
    final Context context;

    RecordButtonListener(FloatWindowBigView bigView, Context context) {
        this.bigView = bigView;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(bigView.getContext(), RecordActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an activity,
        // such as an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        bigView.getContext().startActivity(intent);
        FloatWindowManager.hideBigWindow(context);
        FloatWindowManager.showSmallWindow(context);
    }
}
