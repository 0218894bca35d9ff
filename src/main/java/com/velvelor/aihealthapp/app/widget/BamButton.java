/*
 * Passes each press and each release or cancel to BamUI, while the normal button touch handling
 * still runs. The value BamUI returns on press is stored and handed back on release. The flag set
 * by openSuperb and cleared by closeSuperb goes along with every press.
 */
package com.velvelor.aihealthapp.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

public class BamButton extends AppCompatButton {
    private boolean superb;
    private int pivot;

    public BamButton(Context context) {
        super(context);
        this.superb = false;
        this.pivot = 0;
    }

    public BamButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.superb = false;
        this.pivot = 0;
    }

    public BamButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.superb = false;
        this.pivot = 0;
    }

    public void openSuperb() {
        this.superb = true;
    }

    public void closeSuperb() {
        this.superb = false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The result is kept so that the next release or cancel call gets the same value;
                // a release before any press passes the initial 0.
                this.pivot = BamUI.startAnimDown(this, this.superb, event.getX(), event.getY());
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                BamUI.startAnimUp(this, this.pivot);
                break;
        }
        // Returning the superclass result keeps the standard click and pressed-state handling.
        return super.onTouchEvent(event);
    }
}
