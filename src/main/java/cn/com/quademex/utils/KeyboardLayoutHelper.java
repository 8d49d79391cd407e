/*
 * Reads the device identifier from the telephony service.
 */
package cn.com.quademex.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Tells this device to the server.
 */
public class KeyboardLayoutHelper {

    /**
     * The device's id, the same one the app's other requests carry.
     */
    public static String getClientId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs the phone-state permission and may return null on a device without
        // telephony.
        return tm.getDeviceId();
    }
}
