/*
 * Shows Toasts through Toast.makeText with a short or long duration, one variant centered on
 * screen. Callers off the main thread post to the main looper first, as the picture saver does.
 */
package com.velvelor.aihealthapp.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts.
 */
public class T {
    public static void show(Context context, CharSequence message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    public static void showShort(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    public static void showShortCenter(Context context, CharSequence message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // Zero offsets keep the toast exactly at the screen's center instead of its default place.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showDefultToast(Context context, CharSequence message) {
        showShort(context, message);
    }

    public static void showDefultToast(Context context, int resId) {
        // The resource id is resolved to text through the given context.
        showShort(context, context.getString(resId));
    }
}
