package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK's MobclickAgent: counts nothing and sends nothing.
 */
public class MobclickAgent {
    private MobclickAgent() {
    }

    /**
     * Empty body; the SDK records the event.
     */
    public static void onEvent(Context context, String eventId) {
    }
}
