/*
 * Reports screen, action bar and bottom bar sizes in pixels. getBottomBarHeight prefers the
 * activity window's bottom system inset from getBottomInsetHeight, and falls back to the
 * navigation bar dimension read by reflection. When root insets are not yet available,
 * getBottomInsetHeight installs captureBottomInset as a one-shot listener.
 */
package com.braberia.Shure.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;
import androidx.core.view.ViewCompat;

import java.lang.reflect.Field;

/**
 * Utility class for screen metrics and insets.
 */
public class ScreenUtils {

    public ScreenUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Reads the default display's metrics through WindowManager; getScreenHeight does the same for
     * the height.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * Returns the action bar height from the theme, or 56dp if the theme
     * does not define it.
     */
    public static int getActionBarHeight(Context context) {
        int actionBarHeight;

        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize,
                tv, true)) {
            // Converts the theme's complex dimension value to pixels with the display density.
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
                    context.getResources().getDisplayMetrics());
        } else {
            actionBarHeight = DensityUtils.dp2px(context, 56.0F);// 标准的actionBar高度56dp
        }

        return actionBarHeight;
    }

    /**
     * Reads the framework's internal navigation_bar_height resource id by reflection; any
     * exception, such as a missing class or field, yields 0.
     */
    public static int getNavigationBarHeight(Context context) {
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("navigation_bar_height");
            int x = (Integer) field.get(obj);
            return context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            return 0;
        }
    }

    @RequiresApi(api = 20)
    public static int getBottomInsetHeight(Context context) {
        // Only an Activity has a window whose decor view can be queried, so any other context
        // gives 0.
        if (!(context instanceof Activity)) {
            return 0;
        }

        Window window = ((Activity) context).getWindow();
        View decorView = window.getDecorView();
        // Null while the decor view is not attached to a window.
        WindowInsets rootInsets = decorView.getRootWindowInsets();
        if (rootInsets != null) {
            return rootInsets.getSystemWindowInsetBottom();
        }

        // A one-element array gives the lambda a slot it can write, since captured locals must be
        // effectively final.
        final int[] bottomInset = new int[]{0};
        decorView.setOnApplyWindowInsetsListener(
                (v, insets) -> captureBottomInset(bottomInset, v, insets));
        ViewCompat.requestApplyInsets(decorView);
        return bottomInset[0];
    }

    public static int getBottomBarHeight(Context context) {
        if (context == null) {
            return 0;
        }

        int insetBottom = getBottomInsetHeight(context);
        // A zero inset is treated as unknown, and the navigation bar dimension is used instead.
        if (insetBottom > 0) {
            return insetBottom;
        }

        return getNavigationBarHeight(context);
    }

    public static WindowInsets captureBottomInset(int[] bottomInset, View v,
                                                  WindowInsets insets) {
        bottomInset[0] = insets.getSystemWindowInsetBottom();
        // Unregisters itself so the inset is captured only once, and returns the insets unconsumed
        // so normal dispatch continues.
        v.setOnApplyWindowInsetsListener(null);
        return insets;
    }
}
