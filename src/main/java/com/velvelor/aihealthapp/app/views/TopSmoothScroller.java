/*
 * A RecyclerView smooth scroller that stops with the target item aligned to the start edge of the
 * list, on both axes.
 */
package com.velvelor.aihealthapp.app.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class TopSmoothScroller extends LinearSmoothScroller{


    public TopSmoothScroller(Context context) {
        super(context);
    }

    /**
     * SNAP_TO_START aligns the item's top with the top of the list, rather than scrolling only as
     * far as needed.
     */
    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}
