/*
 * Draws a 270-degree ring that starts at 135 degrees, the lower left, and sweeps clockwise to the
 * lower right, leaving the bottom open. Each setter stores its value and invalidates. onDraw fits
 * a square ring inside the padding, draws the track, then the arc scaled by fraction(), then the
 * hint text and the icon.
 */
package com.velvelor.aihealthapp.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.velvelor.aihealthapp.R;

/**
 * Ring gauge: a grey track, an arc (in the gradient colors) filled to value/maxValue, the hint text
 * in the middle and an optional small icon after it. For the "rank" type a better (smaller) rank
 * fills more of the ring; 0 or less means no value.
 */
public class CircleProgress extends View {
    private static final float START = 135, SWEEP = 270;
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float maxValue = 100, value;
    private String type = "", hint = "";
    private int[] colors;
    private Drawable icon;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeCap(Paint.Cap.ROUND);
        track.setStrokeWidth(6 * d);
        track.setColor(Color.parseColor("#E8E8E8"));
        // arc copies the track's stroke style, cap and width here, before any colour or shader is
        // applied to it, so both rings share one geometry.
        arc.set(track);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(18 * d);
        text.setColor(ContextCompat.getColor(context, R.color.text333333));
        int c = ContextCompat.getColor(context, R.color.colorPrimary);
        // Two equal stops give a solid primary colour through the gradient path.
        colors = new int[]{c, c};
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setGradientColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setValue(float value, String type) {
        this.value = value;
        this.type = type == null ? "" : type;
        invalidate();
    }

    public void setHint(String hint) {
        this.hint = hint == null ? "" : hint;
        invalidate();
    }

    public void setBitmap(int resId) {
        icon = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    /**
     * Example with maxValue 100 and type "rank": value 1 gives 100/100, a full ring; value 100
     * gives 1/100; value 150 is clamped to 100 and also gives 1/100. For other types, values above
     * maxValue are capped at a full ring.
     */
    private float fraction() {
        if (maxValue <= 0 || value <= 0) return 0;
        float v = "rank".equals(type) ? maxValue - Math.min(value, maxValue) + 1 : value;
        return Math.min(v / maxValue, 1f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int def = (int) (100 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(def, widthMeasureSpec), resolveSize(def, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = track.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Insetting by half the stroke width keeps the thick stroke inside the square, so its
        // edges are not clipped.
        oval.set(cx - size / 2 + half, cy - size / 2 + half, cx + size / 2 - half, cy + size / 2 - half);
        canvas.drawArc(oval, START, SWEEP, false, track);
        // A single-colour array skips the shader because SweepGradient rejects fewer than two
        // colours. The gradient is rebuilt on each draw so it follows the current centre.
        if (colors.length > 1) arc.setShader(new SweepGradient(cx, cy, colors, null));
        else {
            arc.setShader(null);
            arc.setColor(colors[0]);
        }
        canvas.drawArc(oval, START, SWEEP * fraction(), false, arc);
        // Subtracting half of ascent plus descent centres the glyphs on cy instead of sitting
        // their baseline there.
        float baseline = cy - (text.descent() + text.ascent()) / 2;
        canvas.drawText(hint, cx, baseline, text);
        if (icon != null) {
            int s = (int) (text.getTextSize() * 0.8f);
            // The icon is 80% of the text size and sits a quarter of its own size to the right of
            // the text's end, vertically centred on cy.
            int left = (int) (cx + text.measureText(hint) / 2 + s / 4f);
            int top = (int) (cy - s / 2f);
            icon.setBounds(left, top, left + s, top + s);
            icon.draw(canvas);
        }
    }
}
