/*
 * A two-line collapsible text block inflated from the showmore layout. setContent sets the text
 * and then waits for the next pre-draw pass, when the real line count is known. Text of more than
 * two lines is cut to two and handed to MyUtils.toggleEllipsize with an expand label.
 */
package com.velvelor.aihealthapp.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.utils.MyUtils;

public class ShowMoreTextView extends LinearLayout {
    private TextView textView;
    private boolean isExpandDescripe = false;
    private int hideOrShow = 0;
    private Context mContext;

    public ShowMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.showmore, this);

        textView = (TextView) findViewById(R.id.content);

    }

    public ShowMoreTextView(Context context) {
        this(context, null);
    }

    public void setContent(final String content) {
        textView.setText(content);
        textView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes it run once per setContent call.
                textView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (textView.getLineCount() > 2) {
                    textView.setClickable(true);
                    isExpandDescripe = false;
                    textView.setMaxLines(2);
                    MyUtils.toggleEllipsize(mContext, textView, 2, content, "展开全部>>", R.color.wallet, isExpandDescripe);
                }
                // Returning true lets the current frame draw.
                return true;
            }
        });
    }
}
