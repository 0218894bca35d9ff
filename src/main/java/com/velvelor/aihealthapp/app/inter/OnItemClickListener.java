/*
 * Callback for short and long clicks on an item, given its view and position.
 */
package com.velvelor.aihealthapp.app.inter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
    void onLongItemClick(View view, int position);
}
