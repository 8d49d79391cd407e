package com.ralsanex.fj.house.activity;

import android.os.Handler;
import android.os.Message;

class NewHouseDetailHandler extends Handler {
    final NewHouseDetailActivity activity;

    NewHouseDetailHandler(NewHouseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any message, whatever its what or data, collapses the agent list to its first agent.
        activity.agentAdapter.showFirstOnly();
    }
}
