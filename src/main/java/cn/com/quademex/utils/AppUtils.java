/*
 * Static helpers that keep no state: a dp-to-pixel conversion, lenient number parsing,
 * soft-keyboard control through the view's InputMethodManager, JSON pretty-printing with fastjson,
 * and the kind of the active network connection. When the input is bad they return a fallback
 * value instead of throwing.
 */
package cn.com.quademex.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.fastjson.JSON;

/**
 * Small helpers the framework and the app share.
 */
public class AppUtils {

    /**
     * dp to pixels at the screen's density, rounded to the nearest pixel.
     */
    public static int dipToPx(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds a positive result to the nearest pixel: at density
        // 1.5, 10.3 dp is 15.45, plus 0.5 is 15.95, cast to 15.
        return (int) (scale * dipValue + 0.5f);
    }

    /**
     * The number in text, or defaultValue where text is null or no number.
     */
    public static double parseDouble(String text, double defaultValue) {
        try {
            // A null text fails at trim and lands in the catch, as bad text does;
            // Double.parseDouble also accepts forms such as "1e3" and "NaN".
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Closes the soft keyboard that the view's window shows; a null view does nothing.
     */
    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Opens the soft keyboard for the view, which should hold the focus; a null view does nothing.
     */
    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not made explicitly by the user, so the system may
        // decline to show the keyboard.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * JSON text indented for reading; any other text as it is.
     */
    public static String formatText(String text) {
        try {
            // The text is parsed and then written out again, so any text fastjson cannot parse
            // falls to the catch and comes back unchanged.
            return JSON.toJSONString(JSON.parse(text), true);
        } catch (Exception e) {
            return text;
        }
    }

    /**
     * "WIFI", "MOBILE" or "" where there is no connection.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "";
        }
        // Every connected type other than Wi-Fi, Ethernet included, is reported as "MOBILE".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }
}
