/*
 * Wraps a second Dialog built with the progress_dialog style and an inflated loading layout. show
 * and dismiss are forwarded to that inner dialog rather than acting on this one. A null title
 * hides the text view, and a tap outside closes the dialog. After setNull the inner dialog is
 * dropped, so later show and dismiss calls do nothing.
 */
package com.velvelor.aihealthapp.app.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velvelor.aihealthapp.R;

public class LodingDialog extends Dialog {

    private Dialog dialog;
    public LodingDialog(@NonNull Context context, String title) {
        super(context);
        createDialog(context,title);
    }

    private void createDialog(Context context,String title) {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.progress_dialog);
        }
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.loding_layout, null);
        TextView tv = view.findViewById(R.id.tv);
        if (title==null){
            tv.setVisibility(View.GONE);
        }else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(title);
        }
        dialog.setContentView(view);
    }
    @Override
    public void show() {
        if (dialog != null){
            dialog.show();
        }
    }
    @Override
    public void dismiss() {
        // The isShowing check skips the call when the inner dialog was never shown or is already
        // closed.
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }
    public void setNull(){
        if (dialog!=null){
            if (dialog.isShowing()){
                dialog.dismiss();
            }
            dialog=null;
        }
    }
}
