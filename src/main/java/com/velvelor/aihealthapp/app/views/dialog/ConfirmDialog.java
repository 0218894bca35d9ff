/*
 * Builds a confirm dialog from one inflated layout that holds a message view, a two-button row
 * (confirm and cancel) and a one-button row. The constructor looks up every view and wires the
 * clicks to the caller's Callback, so the chained setters can be called right after construction
 * and before show(). Both confirm buttons report 1 and cancel reports 0. The dialog never
 * dismisses itself, so the callback has to close it.
 */
package com.velvelor.aihealthapp.app.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvelor.aihealthapp.R;

public class ConfirmDialog extends Dialog {

    private TextView sureBtn;

    private TextView sureBtn_Single;
    private TextView cancleBtn;
    private TextView content;



    /**
     * Read when a button is clicked, not when the dialog is built, so it must be non-null by the
     * time of the first click.
     */
    Callback callback;




    private LinearLayout ll_double;
    private LinearLayout ll_single;

    public interface Callback {
        public void callback(int type);
    }

    public ConfirmDialog(Context context, Callback callback) {
        super(context, R.style.CustomDialog);
        this.callback = callback;
        setCustomDialog();
    }

    /**
     * Runs once, from the constructor. Every view field is null until it finishes, and each setter
     * below depends on it having run.
     */
    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_confirm, null);

        sureBtn = mView.findViewById(R.id.dialog_confirm_sure);
        cancleBtn = mView.findViewById(R.id.dialog_confirm_cancle);
        content = mView.findViewById(R.id.dialog_confirm_title);
        sureBtn_Single = mView.findViewById(R.id.dialog_confirm_single_sure);


        ll_double = mView.findViewById(R.id.ll_double);
        ll_single = mView.findViewById(R.id.ll_single);


        // Both confirm buttons send the same code 1, so the callback cannot tell which row was
        // used.
        sureBtn.setOnClickListener(view -> callback.callback(1));
        cancleBtn.setOnClickListener(view -> callback.callback(0));
        sureBtn_Single.setOnClickListener(view -> callback.callback(1));


        super.setContentView(mView);


    }


    /**
     * Each setter returns this so calls chain, for example new ConfirmDialog(ctx,
     * cb).setContent(msg).setVisibleDouble(false).show().
     */
    public ConfirmDialog setSure_Double(String text) {
        sureBtn.setText(text);
        return this;
    }

    public ConfirmDialog setSure_Double(String text, String color) {
        sureBtn.setText(text);
        // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on text it cannot parse.
        sureBtn.setTextColor(Color.parseColor(color));
        return this;
    }

    public ConfirmDialog setSure_Double(String text, String color, int size) {
        sureBtn.setText(text);
        sureBtn.setTextColor(Color.parseColor(color));
        // The size is in dip units, so 16 gives 16dp text on any screen density.
        sureBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }

    public ConfirmDialog setCancel(String text) {
        cancleBtn.setText(text);
        return this;
    }

    public ConfirmDialog setCancel(String text, String color) {
        cancleBtn.setText(text);
        cancleBtn.setTextColor(Color.parseColor(color));
        return this;
    }

    public ConfirmDialog setCancel(String text, String color, int size) {
        cancleBtn.setText(text);
        cancleBtn.setTextColor(Color.parseColor(color));
        cancleBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }

    public ConfirmDialog setSure_Single(String text) {
        sureBtn_Single.setText(text);
        return this;
    }

    /**
     * Makes exactly one button row visible: true shows confirm plus cancel, false shows only the
     * single confirm button.
     */
    public ConfirmDialog setVisibleDouble(boolean ifDouble) {
        if (ifDouble) {
            ll_double.setVisibility(View.VISIBLE);
            ll_single.setVisibility(View.GONE);
        } else {
            ll_double.setVisibility(View.GONE);
            ll_single.setVisibility(View.VISIBLE);
        }

        return this;
    }

    public ConfirmDialog setContent(String text) {
        content.setText(text);
        return this;
    }

    /**
     * Unlike setContentSize2, this also makes the message bold.
     */
    public ConfirmDialog setContentSize(int textSize) {
        content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        content.setTypeface(Typeface.DEFAULT_BOLD);
        return this;
    }
    public ConfirmDialog setContentSize2(int textSize) {
        content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        return this;
    }
}
