/*
 * While its text can scroll in either direction, asks the parent to stop intercepting touches
 * during the gesture, and releases it on lift or cancel.
 */
package com.velvelor.aihealthapp.app.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/** Multi-line EditText that scrolls its own text inside a scrolling parent. */
public class WEditText extends AppCompatEditText {
    public WEditText(Context context) {
        super(context);
    }

    public WEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the text fits, the parent stays free to intercept, so dragging over a short field
        // still scrolls the surrounding page.
        if (canScrollVertically(1) || canScrollVertically(-1)) {
            getParent().requestDisallowInterceptTouchEvent(event.getActionMasked() != MotionEvent.ACTION_UP
                    && event.getActionMasked() != MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(event);
    }
}
