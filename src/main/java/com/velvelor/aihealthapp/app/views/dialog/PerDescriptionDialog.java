/*
 * Lists why each system permission is requested, one string per row, with a single button that
 * reports 0 to the Callback. The rows reuse PrimissionAgreeAdapter, but none of them contains the
 * agreement or policy title, so every row shows as plain text. The view is built once in the
 * constructor, and the window is resized in onStart.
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

public class PerDescriptionDialog extends Dialog {
    private TextView sureBtn;
    /**
     * Called only from the one button, always with 0. The caller has to dismiss the dialog itself.
     */
    Callback callback;
    private RecyclerView recyclerView;
    private ArrayList<String> list;
    private PrimissionAgreeAdapter adapter;
    private Context context;

    public interface Callback {
        public void callback(int type);
    }

    public PerDescriptionDialog(Context context, Callback callback) {
        super(context, R.style.CustomDialog);
        this.callback = callback;
        this.context=context;

        setCustomDialog();
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_permission_des, null);

        sureBtn = mView.findViewById(R.id.dialog_confirm_sure);
        recyclerView = mView.findViewById(R.id.recyclerView);

        sureBtn.setOnClickListener(view -> callback.callback(0));
        list = new ArrayList<>();
        // Rows appear top to bottom in the order they are added, so the heading must come first.
        list.add("请求系统权限说明:");
        list.add("系统设备权限：收集设备信息、日志文件，用于分析崩溃使用日志和用户信息安全风控。");
        list.add("推送通知权限：方便您接收系统消息和健康报告。");
        list.add("存储权限：用于保存、上传图片、保存离线检测数据方便下次上传。");
        list.add("位置权限：用于帮助您获取附近本地广告服务。");
        list.add("蓝牙权限：用于连接检测设备，方便和手机传输检测数据。");
        list.add("相机权限：方便您扫码快速连接设备、拍照上传自定义头像。");
        list.add("电话权限：方便您快速联系客服，解决问题。");
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new PrimissionAgreeAdapter(R.layout.agree_premission_item, list, context);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        super.setContentView(mView);
    }
    /**
     * All three overloads change the dialog's only button: its label, then its colour, then its
     * size in dip.
     */
    public PerDescriptionDialog setSure_Double(String text) {
        sureBtn.setText(text);
        return this;
    }

    public PerDescriptionDialog setSure_Double(String text, String color) {
        sureBtn.setText(text);
        // Color.parseColor throws IllegalArgumentException on a colour string it cannot parse.
        sureBtn.setTextColor(Color.parseColor(color));
        return this;
    }

    public PerDescriptionDialog setSure_Double(String text, String color, int size) {
        sureBtn.setText(text);
        sureBtn.setTextColor(Color.parseColor(color));
        sureBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }
    /**
     * Applied after super.onStart() on every start, with the same 315 dp width as the consent
     * dialog but a 390 dp height. Both values go through DensityUtils.dp2px because the layout
     * params are in pixels.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = DensityUtils.dp2px(315);
        lp.height = DensityUtils.dp2px(390);
        dialogWindow.setAttributes(lp);

    }
}
