/*
 * Lays out a post's pictures as a square grid. setAdapter creates one ImageView per picture, loads
 * each through the adapter and keeps them by index. onMeasure and onLayout then give every cell
 * the same size, derived from the available width.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.commu;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Up to nine pictures in rows of three; a tap reports the picture's index and view.
 */
public class NineGridView extends ViewGroup {
    private static final int COLUMNS = 3;
    private final int gap;
    private final SparseArray<ImageView> imageViews = new SparseArray<>();
    private OnImageClickListener onImageClickListener;

    public interface OnImageClickListener {
        void onImageClick(int position, View view);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap is 4dp in pixels, truncated; for example, density 3 gives 12.
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        onImageClickListener = listener;
    }

    public void setAdapter(NineImageAdapter adapter) {
        // Old views and the index map are cleared first, so a new adapter replaces the pictures
        // rather than adding to them.
        removeAllViews();
        imageViews.clear();
        for (int i = 0; i < Math.min(adapter.getCount(), 9); i++) {
            final int position = i;
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setOnClickListener(v -> {
                if (onImageClickListener != null) onImageClickListener.onImageClick(position, v);
            });
            adapter.load(view, i);
            imageViews.put(i, view);
            addView(view);
        }
        requestLayout();
    }

    public SparseArray<ImageView> getImageViews() {
        return imageViews;
    }

    private int cell(int width) {
        // Cell side from the inner width: with 1080 pixels and a 12-pixel gap, (1080 - 24) / 3 =
        // 352.
        return (width - gap * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cell(width - getPaddingLeft() - getPaddingRight());
        // Rounds up: 5 pictures give (5 + 2) / 3 = 2 rows, so the height is 2 * 352 + 12 = 716
        // plus padding.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(spec, spec);
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cell + (rows - 1) * gap + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cell(r - l - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + gap);
            // Index 4 falls in column 1 of row 1, at left = top = 352 + 12 = 364 with no padding.
            int top = getPaddingTop() + (i / COLUMNS) * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
