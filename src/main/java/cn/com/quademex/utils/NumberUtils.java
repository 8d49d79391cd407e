/*
 * Parses whole numbers from text and falls back to a default.
 */
package cn.com.quademex.utils;

/**
 * Number parsing that never throws.
 */
public class NumberUtils {

    /**
     * The whole number in text, or defaultValue where text is null or no whole number.
     */
    public static int toInt(String text, int defaultValue) {
        try {
            // Null text, stray characters or a value outside the int range all end in the catch.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
