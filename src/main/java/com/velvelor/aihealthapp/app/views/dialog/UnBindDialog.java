/*
 * Asks to confirm unbinding another user, reusing the consent dialog's layout and overwriting its
 * title, button labels and message in code. Confirm reports 1 and cancel reports 0 to the
 * Callback, which must also dismiss the dialog. The message goes through PrimissionAgreeAdapter
 * like the other list dialogs, and since it contains no link title it shows as plain text. In
 * onStart the window is resized to a shorter 200 dp height.
 */
package com.velvelor.aihealthapp.app.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.utils.DensityUtils;

import java.util.ArrayList;

public class UnBindDialog extends Dialog {
    private TextView sureBtn;
    private TextView cancelBtn;
    Callback callback;
    private RecyclerView recyclerView;
    private ArrayList<String> list;
    private PrimissionAgreeAdapter adapter;
    private Context context;
    private TextView tvTitle;

    public interface Callback {
        public void callback(int type);
    }

    public UnBindDialog(Context context, Callback callback) {
        super(context, R.style.CustomDialog);
        this.callback = callback;
        this.context=context;

        setCustomDialog();
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_premission_confirm, null);

        sureBtn = mView.findViewById(R.id.dialog_confirm_sure);
        // These labels are defaults. Calling setSure_Double after construction replaces the
        // confirm label.
        sureBtn.setText("解绑");
        // The id comes from another package's R class. It must resolve to a TextView inside
        // dialog_premission_confirm for the setText on the next line to work.
        tvTitle = mView.findViewById(com.luck.picture.lib.R.id.tv_title);
        tvTitle.setText("温馨提示");
        cancelBtn = mView.findViewById(R.id.dialog_confirm_cancel);
        cancelBtn.setText("取消");
        recyclerView = mView.findViewById(R.id.recyclerView);

      
        sureBtn.setOnClickListener(view -> callback.callback(1));
        cancelBtn.setOnClickListener(view -> callback.callback(0));
        list = new ArrayList<>();
        // The only row in the list, so the dialog shows this single message.
        list.add("解绑后,该用户将无法查看您的健康报告");
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new PrimissionAgreeAdapter(R.layout.agree_premission_item, list,context);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        super.setContentView(mView);
    }


    public UnBindDialog setSure_Double(String text) {
        sureBtn.setText(text);
        return this;
    }

    public UnBindDialog setSure_Double(String text, String color) {
        sureBtn.setText(text);
        sureBtn.setTextColor(Color.parseColor(color));
        return this;
    }

    public UnBindDialog setSure_Double(String text, String color, int size) {
        sureBtn.setText(text);
        sureBtn.setTextColor(Color.parseColor(color));
        sureBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }
    @Override
    protected void onStart()
    {
        super.onStart();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // 315 by 200 dp, converted with DensityUtils.dp2px and reapplied after super.onStart()
        // each time the dialog starts.
        lp.width = DensityUtils.dp2px(315);
        lp.height = DensityUtils.dp2px(200);
        dialogWindow.setAttributes(lp);

    }

}
