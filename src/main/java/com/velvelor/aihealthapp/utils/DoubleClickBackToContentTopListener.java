/*
 * lastClick holds the time of the first click of a pair. A second click less than 500 ms later
 * fires the callback and resets lastClick to 0, so a third click starts a new pair.
 */
package com.velvelor.aihealthapp.utils;

import android.os.SystemClock;
import android.view.View;

/** Calls backToContentTop() when the view is clicked twice within 500 ms. */
public class DoubleClickBackToContentTopListener implements View.OnClickListener {
    private final IBackToContentTopView view;
    private long lastClick;

    public DoubleClickBackToContentTopListener(IBackToContentTopView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // uptimeMillis is not moved by changes to the wall clock.
        long now = SystemClock.uptimeMillis();
        if (lastClick != 0 && now - lastClick < 500) {
            lastClick = 0;
            view.backToContentTop();
        } else {
            lastClick = now;
        }
    }

    public interface IBackToContentTopView {
        void backToContentTop();
    }
}
