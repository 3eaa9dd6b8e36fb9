/*
 * Shows short or long toasts, skipping the call when toasts are switched off or the text or
 * resource id is empty.
 */
package com.braberia.Shure.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * <p>Toast显示工具</p>
 */
public class ToastUtils {
    /**
     * Global switch checked by every show method; setting it to false silences all toasts.
     */
    public static boolean enabled = true;

    public ToastUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static void showShortResId(Context context, int strResId) {
        // A resource id of 0 names no resource, so it is skipped.
        if (enabled && strResId != 0) {
            Toast.makeText(context, strResId, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showLong(Context context, CharSequence str) {
        if (enabled && !isEmpty(str)) {
            Toast.makeText(context, str, Toast.LENGTH_LONG).show();
        }
    }

    public static void showShort(Context context, CharSequence str) {
        if (enabled && !isEmpty(str)) {
            Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
        }
    }
}
