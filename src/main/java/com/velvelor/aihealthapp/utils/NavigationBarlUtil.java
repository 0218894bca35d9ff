package com.velvelor.aihealthapp.utils;

import android.app.Activity;
import android.view.View;

public class NavigationBarlUtil {
    /** Hides the bottom navigation bar; a swipe from the edge shows it for a while. */
    public static void hideBottomUIMenu(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
