/*
 * toggleEllipsize sets a TextView either to the full text with no line limit or to a shortened
 * form measured against the view's current width.
 */
package com.velvelor.aihealthapp.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class MyUtils {
    /**
     * Expanded: the whole text. Collapsed: the text cut to fit minLines with "…" and endText (in
     * colorRes) at its end.
     */
    public static void toggleEllipsize(Context context, TextView textView, int minLines, String content,
                                       String endText, int colorRes, boolean isExpand) {
        if (isExpand) {
            textView.setMaxLines(Integer.MAX_VALUE);
            textView.setText(content);
            return;
        }
        TextPaint paint = textView.getPaint();
        // Width is read at call time. Before layout it is 0, which leaves no room for any content.
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        // Room for minLines full lines, minus the suffix and one text size of slack. For example,
        // 300 px × 2 − 40 − 14 = 546 px.
        float avail = width * minLines - paint.measureText("…" + endText) - paint.getTextSize();
        CharSequence cut = TextUtils.ellipsize(content, paint, Math.max(avail, 0), TextUtils.TruncateAt.END);
        SpannableStringBuilder sb = new SpannableStringBuilder(cut);
        // An ellipsis is added only when the text was cut and ellipsize did not already end it
        // with one.
        if (cut.length() < content.length() && !cut.toString().endsWith("…")) sb.append("…");
        int start = sb.length();
        sb.append(endText);
        // Only the appended endText gets the color span.
        sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, sb.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(sb);
    }
}
