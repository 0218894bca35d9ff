/*
 * Shows the user-agreement and privacy-policy consent prompt with agree and decline buttons. The
 * fixed message sits in a one-row list, and PrimissionAgreeAdapter turns the two bracketed titles
 * inside it into tappable links. Agree reports 1 and decline reports 0 to the Callback, and
 * dismissing is left to the caller. The window is sized in onStart each time the dialog starts.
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

public class ConfirmPremissionDialog extends Dialog {
    private TextView sureBtn;
    private TextView cancelBtn;
    Callback callback;
    private RecyclerView recyclerView;
    private ArrayList<String> list;
    private PrimissionAgreeAdapter adapter;
    /**
     * Kept for the layout manager and for the adapter, which opens the link pages with it.
     */
    private Context context;

    public interface Callback {
        public void callback(int type);
    }

    public ConfirmPremissionDialog(Context context, Callback callback) {
        super(context, R.style.CustomDialog);
        this.callback = callback;
        this.context=context;

        setCustomDialog();
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_premission_confirm, null);

        sureBtn = mView.findViewById(R.id.dialog_confirm_sure);
        cancelBtn = mView.findViewById(R.id.dialog_confirm_cancel);
        recyclerView = mView.findViewById(R.id.recyclerView);

        sureBtn.setOnClickListener(view -> callback.callback(1));
        cancelBtn.setOnClickListener(view -> callback.callback(0));
        list = new ArrayList<>();
        // This single item holds both link titles, so both become links. Each title must keep its
        // exact brackets, or indexOf in the adapter misses it and the text stays plain.
        list.add("请您务必审慎阅读、充分理解“用户协议”和“隐私政策”中个条款，包括但不限于：为了向你检测、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。\n\n\n你可阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击同意开始接受我们的服务。");
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new PrimissionAgreeAdapter(R.layout.agree_premission_item, list,context);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        super.setContentView(mView);
    }


    /**
     * Only the confirm button has setters; the decline label comes from the layout.
     */
    public ConfirmPremissionDialog setSure_Double(String text) {
        sureBtn.setText(text);
        return this;
    }

    public ConfirmPremissionDialog setSure_Double(String text, String color) {
        sureBtn.setText(text);
        sureBtn.setTextColor(Color.parseColor(color));
        return this;
    }

    public ConfirmPremissionDialog setSure_Double(String text, String color, int size) {
        sureBtn.setText(text);
        sureBtn.setTextColor(Color.parseColor(color));
        sureBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }
    /**
     * Sizing is done here, after super.onStart(), so it is applied every time the dialog starts:
     * 315 by 340 dp, passed through DensityUtils.dp2px before going into the pixel-based layout
     * params.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = DensityUtils.dp2px(315);
        lp.height = DensityUtils.dp2px(340);
        dialogWindow.setAttributes(lp);

    }

}
