/*
 * Builds six equal-width bordered boxes in a row and lays a full-size numeric EditText over them,
 * with transparent text and no cursor, so taps and typing reach the hidden input. Every text
 * change copies the input's characters into the boxes and clears the boxes after them. Input that
 * reaches six characters is reported to the listener.
 */
package com.velvelor.aihealthapp.app.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velvelor.aihealthapp.R;

/**
 * Row of 6 digit boxes over one transparent input. Each typed digit fills the next box; when all are
 * filled the OnCodeFinishListener gets the code.
 */
public class VerificationCodeView extends FrameLayout {
    private static final int COUNT = 6;
    private final TextView[] boxes = new TextView[COUNT];
    private OnCodeFinishListener listener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 8dp gap also sets the box border (a quarter of it, 2dp) and the corner radius (half
        // of it, 4dp).
        int gap = (int) (8 * getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < COUNT; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(ContextCompat.getColor(context, R.color.text333333));
            GradientDrawable bg = new GradientDrawable();
            bg.setStroke(gap / 4, ContextCompat.getColor(context, R.color.text999999));
            bg.setCornerRadius(gap / 2f);
            box.setBackground(bg);
            // Zero width with weight 1 splits the row's width equally among the boxes after the
            // margins.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            if (i > 0) lp.leftMargin = gap;
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        EditText input = new EditText(context);
        input.setBackground(null);
        input.setTextColor(Color.TRANSPARENT);
        input.setCursorVisible(false);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps the input at COUNT, so the box loop never sees more characters
        // than there are boxes.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < COUNT; i++) {
                    // Every box is rewritten on each change, so deleting a digit empties its box.
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // This fires on every change that leaves six characters, so entering a digit again
                // after deleting one calls the listener again. With no listener set, a finished
                // code is ignored.
                if (s.length() == COUNT && listener != null) listener.onComplete(s.toString());
            }
        });
        // Added after the row, so it is drawn and receives touches on top of the boxes.
        addView(input, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        this.listener = listener;
    }

    public interface OnCodeFinishListener {
        void onComplete(String content);
    }
}
