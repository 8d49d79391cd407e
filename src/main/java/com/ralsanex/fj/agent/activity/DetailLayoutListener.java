/*
 * Decides once, after layout, whether the agent description needs an expand control. The control
 * shows when the text spans more than two lines.
 */
package com.ralsanex.fj.agent.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

class DetailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{

    final AgentDetailActivity activity;

    DetailLayoutListener(AgentDetailActivity activity){
        this.activity=activity;
    }

    @TargetApi(value = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onGlobalLayout() {
        // The line count is only known once the text has been laid out, which is why this runs
        // from a global layout callback.
        if (activity.tv_agent_detail.getLineCount() > 2) {
            activity.layout_open.setVisibility(View.VISIBLE);
        } else {
            activity.layout_open.setVisibility(View.GONE);
        }
        // Removing itself makes the check run once. removeOnGlobalLayoutListener exists from API
        // 16, hence the TargetApi annotation.
        activity.tv_agent_detail.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
