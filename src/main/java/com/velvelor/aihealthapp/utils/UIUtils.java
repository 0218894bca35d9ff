/*
 * Reads the current display metrics from resources to give the screen height in pixels and its
 * width in dp.
 */
package com.velvelor.aihealthapp.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class UIUtils {
    /** The screen height in px. */
    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: 1080 px at density 3.0 is 360 dp.
        return dm.widthPixels / dm.density;
    }
}
