package cn.com.quademex.utils;

import android.content.Context;

/**
 * Small helpers the framework and the app share.
 */
public class AppUtils {

    /**
     * dp to pixels at the screen's density, rounded to the nearest pixel.
     */
    public static int dipToPx(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (scale * dipValue + 0.5f);
    }
}
