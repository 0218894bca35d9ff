/*
 * Stacks a content text over a toggle text. setText shows every line, waits for layout to count
 * them, and only when there are more than four does it reveal the toggle and clamp the content to
 * four lines.
 */
package com.velvelor.aihealthapp.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velvelor.aihealthapp.R;

/**
 * Text that shows at most 4 lines; longer text gets a "全文" / "收起" toggle below it.
 */
public class CollapsibleTextView extends LinearLayout {
    private static final int LINES = 4;
    private final TextView content;
    private final TextView toggle;
    private boolean expanded;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new TextView(context);
        content.setTextColor(ContextCompat.getColor(context, R.color.text333333));
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(content);
        toggle = new TextView(context);
        toggle.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        toggle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        toggle.setVisibility(GONE);
        toggle.setOnClickListener(v -> {
            // The toggle is visible only for text longer than four lines, so flipping here never
            // clamps short text.
            expanded = !expanded;
            update();
        });
        addView(toggle);
    }

    public void setText(String text) {
        expanded = false;
        // The line limit is lifted before the new text goes in, so the posted count sees the full
        // text and not the previous clamp.
        content.setMaxLines(Integer.MAX_VALUE);
        content.setText(text);
        toggle.setVisibility(GONE);
        // Posting defers the check until after layout; getLineCount is 0 before the text has been
        // laid out.
        content.post(() -> {
            if (content.getLineCount() > LINES) {
                toggle.setVisibility(View.VISIBLE);
                update();
            }
        });
    }

    private void update() {
        content.setMaxLines(expanded ? Integer.MAX_VALUE : LINES);
        toggle.setText(expanded ? "收起" : "全文");
    }
}
