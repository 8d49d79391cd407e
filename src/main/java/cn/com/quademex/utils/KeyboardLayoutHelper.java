package cn.com.quademex.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Tells this device to the server.
 */
public class KeyboardLayoutHelper {

    /**
     * The device's id, or "" where the system gives none.
     */
    public static String getClientId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
