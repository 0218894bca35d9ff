/*
 * Lays out a row whose first child fills the row and whose other children sit side by side past
 * its right edge, off screen until the row's scrollX grows. OnSwipeItemTouchListener, added to a
 * RecyclerView, finds the SwipeItemLayout under the finger and follows horizontal drags by moving
 * its scrollX within 0 to menuWidth. On release it animates the row fully open or shut and
 * remembers the one open row, so the next touch elsewhere closes it.
 */
package com.velvelor.aihealthapp.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List row whose first child is the content (full width) and whose other children are menu
 * buttons laid out to its right. Dragging the row left (handled by OnSwipeItemTouchListener on the
 * RecyclerView) scrolls the menu into view.
 */
public class SwipeItemLayout extends ViewGroup {
    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At least one child is required; the content's measured height becomes the row height.
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
        int height = content.getMeasuredHeight();
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            // Each menu child gets at most the row width, its own layout-param width and exactly
            // the content's height.
            menu.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0,
                    menu.getLayoutParams().width), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Example: a 360 px row with menus of 80 and 100 lays them at 360–440 and 440–540, so
            // menuWidth is 180.
            int w = i == 0 ? getMeasuredWidth() : child.getMeasuredWidth();
            child.layout(x, 0, x + w, getMeasuredHeight());
            x += w;
        }
    }

    /**
     * The largest scrollX the row can take; 0 when the row has only its content.
     */
    int menuWidth() {
        int w = 0;
        for (int i = 1; i < getChildCount(); i++) w += getChildAt(i).getMeasuredWidth();
        return w;
    }

    void smoothScrollTo(int x) {
        // Animates the scrollX property over 200 ms from the current value.
        ObjectAnimator.ofInt(this, "scrollX", getScrollX(), x).setDuration(200).start();
    }

    /** Turns horizontal drags on SwipeItemLayout rows into swipes; a touch elsewhere closes the open row. */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final int touchSlop;
        /**
         * target is the row under the gesture's down, or null if none; open is the row left open
         * after the last release.
         */
        private SwipeItemLayout target, open;
        /**
         * lastX is the x of the previous move, used for incremental scrolling.
         */
        private float downX, downY, lastX;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            float x = e.getX(), y = e.getY();
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = x;
                    downY = y;
                    dragging = false;
                    View child = rv.findChildViewUnder(x, y);
                    target = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    // A touch outside the open row's menu closes it and is used up by that.
                    if (open != null && (open != target || x < open.getRight() - open.getScrollX())) {
                        open.smoothScrollTo(0);
                        open = null;
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    // A drag starts only when horizontal travel passes the slop and exceeds
                    // vertical travel, so vertical scrolls stay with the list. Resetting lastX
                    // keeps the slop distance from becoming a jump.
                    if (target != null && !dragging && Math.abs(x - downX) > touchSlop
                            && Math.abs(x - downX) > Math.abs(y - downY)) {
                        dragging = true;
                        lastX = x;
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    // Returning true once dragging sends the rest of the gesture to onTouchEvent.
                    return dragging;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (!dragging) return;
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Moving left raises scrollX, clamped to 0..menuWidth. Example: scrollX 50,
                    // lastX 200 and x 170 give 80.
                    int sx = (int) Math.max(0, Math.min(target.menuWidth(), target.getScrollX() + lastX - e.getX()));
                    target.scrollTo(sx, 0);
                    lastX = e.getX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // With menuWidth 180, a scrollX of 91 snaps open and 90 snaps shut.
                    boolean isOpen = target.getScrollX() > target.menuWidth() / 2;
                    target.smoothScrollTo(isOpen ? target.menuWidth() : 0);
                    open = isOpen ? target : null;
                    dragging = false;
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
