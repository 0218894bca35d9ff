// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which no registry serves: wraps
// one content child; pulling down at the top refreshes, pulling up at the end (or scrolling to the end
// with auto load-more on) loads more. A spinner shows above/below the shifted content until finished.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int NONE = 0, REFRESHING = 1, LOADING = 2;
    private final int touchSlop;
    private final int triggerDistance;
    private View content;
    private ProgressBar header;
    private ProgressBar footer;
    private int state = NONE;
    private boolean enableLoadmore = true;
    private boolean enableAutoLoadmore = true;
    private OnRefreshListener refreshListener;
    private OnRefreshLoadmoreListener loadmoreListener;
    private float downY;
    private int dragMode; // 1 pulling down, -1 pulling up
    private boolean couldScrollDown = true;
    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = this::onContentScrolled;

    /**
     * Only the XML-inflation constructor exists here, while the library also has
     * SmartRefreshLayout(Context) and a three-argument constructor, so building one in code from
     * just a Context fails against this stub.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child 0 is always taken as the content, and the header and footer are always plain
        // spinners, whereas the library also picks RefreshHeader and RefreshFooter views out of
        // the inflated children.
        content = getChildCount() > 0 ? getChildAt(0) : null;
        header = addSpinner(Gravity.TOP);
        footer = addSpinner(Gravity.BOTTOM);
    }

    private ProgressBar addSpinner(int gravity) {
        ProgressBar bar = new ProgressBar(getContext());
        bar.setVisibility(INVISIBLE);
        int size = triggerDistance * 2 / 3;
        LayoutParams lp = new LayoutParams(size, size, gravity | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = lp.bottomMargin = (triggerDistance - size) / 2;
        addView(bar, lp);
        return bar;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        refreshListener = listener;
        loadmoreListener = listener;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setEnableAutoLoadmore(boolean enable) {
        enableAutoLoadmore = enable;
    }

    public boolean isRefreshing() {
        return state == REFRESHING;
    }

    public boolean isLoading() {
        return state == LOADING;
    }

    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    public boolean autoRefresh(int delayed) {
        if (state != NONE) return false;
        postDelayed(() -> {
            if (state == NONE) startRefresh();
        }, delayed);
        return true;
    }

    /**
     * Not declared on RefreshLayout here, so a listener holding only the RefreshLayout it was
     * handed cannot end a refresh; the library's RefreshLayout does declare finishRefresh.
     */
    public RefreshLayout finishRefresh() {
        if (state == REFRESHING) settle();
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        if (state == LOADING) settle();
        return this;
    }

    private boolean loadmoreAllowed() {
        return enableLoadmore && loadmoreListener != null;
    }

    private void startRefresh() {
        state = REFRESHING;
        moveContent(triggerDistance);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadmore() {
        state = LOADING;
        moveContent(-triggerDistance);
        loadmoreListener.onLoadmore(this);
    }

    private void settle() {
        state = NONE;
        moveContent(0);
    }

    private void moveContent(float offset) {
        if (content == null) return;
        header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        footer.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        content.animate().translationY(offset).setDuration(250).start();
    }

    private static boolean canScroll(View v, int direction) {
        if (v.getVisibility() != VISIBLE) return false;
        if (v.canScrollVertically(direction)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) return true;
            }
        }
        return false;
    }

    // Decides, from a vertical move of dy, whether a pull starts.
    private boolean startDrag(float dy) {
        if (content == null || state != NONE || !isEnabled()) return false;
        if (dy > touchSlop && !canScroll(content, -1)) dragMode = 1;
        else if (dy < -touchSlop && loadmoreAllowed() && !canScroll(content, 1)) dragMode = -1;
        return dragMode != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragMode = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragMode == 0) {
            return startDrag(ev.getY() - downY);
        }
        return dragMode != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == 0 && !startDrag(dy)) return true;
                float offset = dragMode > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2);
                content.animate().cancel();
                content.setTranslationY(offset);
                header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
                footer.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragMode == 0) return true;
                float pulled = content.getTranslationY();
                int mode = dragMode;
                dragMode = 0;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && mode > 0 && pulled >= triggerDistance) startRefresh();
                else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mode < 0 && -pulled >= triggerDistance) startLoadmore();
                else moveContent(0);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    // Auto load-more: fires once when a scroll brings the content to its end.
    private void onContentScrolled() {
        if (content == null) return;
        boolean canDown = canScroll(content, 1);
        if (couldScrollDown && !canDown && canScroll(content, -1) && state == NONE
                && enableAutoLoadmore && loadmoreAllowed()) {
            startLoadmore();
        }
        couldScrollDown = canDown;
    }
}
