/*
 * Converts dp to pixels by screen density, rounding to the nearest pixel by adding 0.5 before
 * truncating. For example, 16 dp at density 2.75 gives 44 + 0.5 = 44.5, which becomes 44.
 */
package com.velvelor.aihealthapp.utils;

import android.content.Context;
import android.content.res.Resources;

public class DensityUtils {
    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int calcStatusBarHeight(Context context) {
        // Looks up the platform dimen status_bar_height and returns 0 when the id is not found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
