package com.velvelor.aihealthapp.app.ui.fragment.home.commu.input;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid that grows to show all its rows (the grid sits in a scroll view).
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
