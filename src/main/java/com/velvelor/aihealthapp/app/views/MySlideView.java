/*
 * Draws the 26 letters A to Z down the view's centre line, one letter in each equal-height cell.
 */
package com.velvelor.aihealthapp.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.velvelor.aihealthapp.R;

/** Vertical A–Z index bar: the letters spread evenly over the view's height. */
public class MySlideView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MySlideView(Context context) {
        this(context, null);
    }

    public MySlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.text666666));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / 26f;
        for (int i = 0; i < 26; i++) {
            // The baseline is the cell top plus (cell − ascent − descent) / 2, and ascent is
            // negative, so each glyph is centred in its cell. Example: cell 40, ascent −12,
            // descent 3 gives the cell top + 24.5.
            canvas.drawText(String.valueOf((char) ('A' + i)), getWidth() / 2f,
                    cell * i + (cell - paint.ascent() - paint.descent()) / 2, paint);
        }
    }
}
