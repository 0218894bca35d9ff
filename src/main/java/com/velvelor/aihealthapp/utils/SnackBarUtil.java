package com.velvelor.aihealthapp.utils;

import android.app.Activity;

import com.google.android.material.snackbar.Snackbar;

public class SnackBarUtil {
    /** A short Snackbar with the given text at the bottom of the activity's content. */
    public static void showCustomSnack(Activity activity, int resId) {
        Snackbar.make(activity.findViewById(android.R.id.content), resId, Snackbar.LENGTH_SHORT).show();
    }
}
