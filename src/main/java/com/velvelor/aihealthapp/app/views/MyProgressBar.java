/*
 * A horizontal progress bar drawn by hand: a rounded background over the whole view, a rounded
 * fill whose width follows the progress, and the percentage as centered text. The colors, text
 * size, stroke mode and corner radius come from the CustomProgress styleable, and the field values
 * serve as fallbacks. setProgressValue clamps the value and schedules a redraw. onDraw recomputes
 * the center and repaints everything with one shared Paint.
 */
package com.velvelor.aihealthapp.app.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.velvelor.aihealthapp.R;

public class MyProgressBar extends View {

    private int mCenterX;
    private int mCenterY;
    private int progress_TextSize = 18;
    /**
     * Field initializers run after the View super constructor, so getResources() is available
     * here.
     */
    private int progress_TextColor = getResources().getColor(R.color.white);//文字颜色
    private int progress_background = getResources().getColor(R.color.white); //背景颜色
    private int cp_progress_color = getResources().getColor(R.color.AFF5EF);
    private boolean cp_background_is_stroke = false;//背景是否只画边框
    private int cp_rect_round = 30;//圆角矩形的弧度
    private int progressCurrent = 0;
    private int progressMax = 100;
    private Paint mPaint;
    LinearGradient linearGradient;


    public MyProgressBar(Context context) {
        this(context, null);
    }

    public MyProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attrs given to the view are read through the styleable. Indexes 0-5 must match the
        // CustomProgress order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomProgress, defStyleAttr, 0);
        // getDimension returns pixels, so the fallback of 18 and the XML value are both used as
        // pixel sizes.
        progress_TextSize = (int) typedArray.getDimension(3, progress_TextSize);
        progress_TextColor = typedArray.getColor(2, progress_TextColor);
        progress_background = typedArray.getColor(0, this.progress_background);
        cp_progress_color = typedArray.getColor(4, cp_progress_color);
        cp_background_is_stroke = typedArray.getBoolean(1, this.cp_background_is_stroke);
        cp_rect_round = (int) typedArray.getDimension(5, this.cp_rect_round);
        typedArray.recycle();
        // A single paint is reused for every part, so drawHorProgress must set its color and style
        // before each shape.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mCenterX = getWidth() / 2;
        mCenterY = getHeight() / 2;
        drawHorProgress(mPaint, canvas);
    }

    private void drawHorProgress(Paint paint, Canvas canvas) {
        // 绘制背景边框
        paint.setColor(this.progress_background);
        if (this.cp_background_is_stroke) {
            paint.setStyle(Paint.Style.STROKE);
            //设置画笔宽度
            paint.setStrokeWidth(1);
        } else {
            paint.setStyle(Paint.Style.FILL);
        }
        // Spans the whole view. A width of 300 gives a center of 150 and edges from 0 to 300.
        RectF rectf = new RectF(mCenterX - getWidth() / 2, mCenterY - getHeight() / 2, getWidth() / 2 + mCenterX, getHeight() / 2 + mCenterY);
        canvas.drawRoundRect(rectf, this.cp_rect_round, this.cp_rect_round, paint);
        // 绘制文字
        paint.setTextSize(this.progress_TextSize);// 设置文字大小
        paint.setStyle(Paint.Style.FILL);
        // Integer percent: 37 of 100 gives "37%".
        String text = (progressCurrent * 100 / progressMax) + "%";
        Rect textRect = new Rect();
        paint.getTextBounds(text, 0, text.length(), textRect);// 获取文字宽高
        float textWidth = (float) textRect.width();
        float textHeight = (float) textRect.height();
        // Capping the width keeps the centered start x from going left of the view.
        if (textWidth > getWidth()) {
            textWidth = getWidth();
        }
        // 获取文字的中心线，textY为文字的基线
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Places the baseline so the text box is vertically centered. Height 40 with top -14 and
        // bottom 4 gives (40 - 4 - 14) / 2 + 14 = 25.
        float textY = (getMeasuredHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        paint.setColor(this.cp_progress_color);

        // The right edge is width * progress / 100, e.g. 300 * 40% = 120. This holds only while
        // progressMax is 100. The text is drawn after the fill, so it stays visible where they
        // overlap.
        RectF rectProgress = new RectF(mCenterX - getWidth() / 2, mCenterY - getHeight() / 2, (float) (getWidth() * (progressCurrent * 0.01)), getHeight() / 2 + mCenterY);
        canvas.drawRoundRect(rectProgress, this.cp_rect_round, this.cp_rect_round, paint);//在进度处画当前的进度
        paint.setColor(this.progress_TextColor);
        canvas.drawText(text, mCenterX - textWidth / 2, textY, paint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public int getProgressCurrent() {
        return progressCurrent;
    }

    /**
     * Values above progressMax are clamped to it. postInvalidate lets this be called off the UI
     * thread.
     */
    public void setProgressValue(int progress) {
        if (progress > progressMax) {
            this.progressCurrent = progressMax;
        } else {
            this.progressCurrent = progress;
        }
        postInvalidate();
    }

    /**
     * Neither color setter invalidates the view, so the change shows on the next redraw.
     */
    public void setCp_background_color(int cp_background_color) {
        this.progress_background = cp_background_color;

    }

    public void setCp_percent_textcolor(int i) {
        this.progress_TextColor=i;
    }
}
