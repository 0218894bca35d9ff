/*
 * Builds a bottom-anchored dialog from views made in code. builder() creates the root, the
 * scrolling item column, the cancel row and the dialog itself, so it must run before
 * setCancelable, setCanceledOnTouchOutside or show(), which use dialog and content. addSheetItem
 * only records each item in three lists. show() turns those lists into rows each time it runs.
 * setTestSize changes state that show() reads, so it reaches the items only when called before
 * show().
 */
package com.velvelor.aihealthapp.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.velvelor.aihealthapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet of choices with a cancel row, built in code. Use: new ActionSheetDialog(ctx).builder()
 * .addSheetItem(...).show(). An item click dismisses the sheet, then calls its listener with the
 * item's 1-based index.
 */
public class ActionSheetDialog {
    private final Context context;
    private AppCompatDialog dialog;
    private LinearLayout content;
    /**
     * Parallel lists: index i in names, colors and listeners describes the same item.
     */
    private final List<String> names = new ArrayList<>();
    private final List<SheetItemColor> colors = new ArrayList<>();
    private final List<OnSheetItemClickListener> listeners = new ArrayList<>();
    private int textSizePx;
    private String textColor;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        // The default of 16 dp is set here, so a setTestSize call made before builder() is
        // overwritten. The cancel row below takes the size as it stands now, so later size changes
        // reach only the items.
        textSizePx = DensityUtils.dp2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F2F2F2"));
        ScrollView scroll = new ScrollView(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(content);
        root.addView(scroll);
        TextView cancel = row("取消", "#333333");
        ((LinearLayout.LayoutParams) cancel.getLayoutParams()).topMargin = DensityUtils.dp2px(context, 8);
        // dialog is assigned further down, but the lambda reads the field only at click time, when
        // it is set.
        cancel.setOnClickListener(v -> dialog.dismiss());
        root.addView(cancel);

        dialog = new AppCompatDialog(context, R.style.CustomDialog);
        dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // getWindow() can return null; in that case the dialog keeps its default placement and
        // animation.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.AnimUp);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
        names.add(name);
        colors.add(color);
        listeners.add(listener);
        return this;
    }

    /** Item text size in px; a non-empty color ("#RRGGBB") replaces the items' colors. */
    public ActionSheetDialog setTestSize(int size, String color) {
        textSizePx = size;
        textColor = TextUtils.isEmpty(color) ? null : color;
        return this;
    }

    public void show() {
        // Clearing first lets show() run again without duplicating rows.
        content.removeAllViews();
        for (int i = 0; i < names.size(); i++) {
            // Items report 1-based indexes: the first added item reports 1, and the third reports
            // 3.
            final int which = i + 1;
            final OnSheetItemClickListener l = listeners.get(i);
            // A color from setTestSize overrides every item. Otherwise each item uses its own
            // color, and a null color falls back to Blue (#037BFF).
            TextView item = row(names.get(i), textColor != null ? textColor
                    : (colors.get(i) == null ? SheetItemColor.Blue : colors.get(i)).color);
            ((LinearLayout.LayoutParams) item.getLayoutParams()).bottomMargin = 1;
            item.setOnClickListener(v -> {
                // The sheet is dismissed before the listener runs. A null listener just closes the
                // sheet.
                dialog.dismiss();
                if (l != null) l.onClick(which);
            });
            content.addView(item);
        }
        dialog.show();
    }

    private TextView row(String text, String color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.WHITE);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one missing its '#'.
        tv.setTextColor(Color.parseColor(color));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(context, 50)));
        return tv;
    }

    public enum SheetItemColor {
        Blue("#037BFF");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
