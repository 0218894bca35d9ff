/*
 * Shows a report screen where the user ticks one or more reasons from a fixed list of seven,
 * optionally types details, confirms in a dialog, and sends the report through the presenter.
 * Ticked positions are read from the adapter into `list`, then turned into a comma-separated
 * string of 1-based reason codes in `stringBuffer`. The confirm dialog's callback posts the
 * report. On success the presenter calls `showAccusaSuccess`, which passes a message to
 * `MyHandler`. The handler sets `isOk` and reshows the same dialog, so the next confirmation
 * closes the screen instead of posting again.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.commu.accusa;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.inter.OnItemClickListener;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.CommunicaContract;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.CommunicaPresenter;
import com.velvelor.aihealthapp.app.views.SoftInputRelativeLayout;
import com.velvelor.aihealthapp.app.views.WEditText;
import com.velvelor.aihealthapp.app.views.dialog.ConfirmDialog;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.utils.RecyclerViewDivider;
import com.velvelor.aihealthapp.utils.T;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/*
 * @ProjectName：AccusationActivity
 * @PackageName：com.velvelor.aihealthapp.app.ui.fragment.home.commu.accusa
 * @Description： 举报主界面
 */
public class AccusationActivity extends BaseActivity<CommunicaPresenter> implements CommunicaContract.mView {

    private static final String TAG = "AccusationActivity";
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.soft_layout)
    SoftInputRelativeLayout soft_layout; // 监听软键盘SoftInputRelativeLayout
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.edit_content)
    WEditText edit_content;
    /**
     * Presenter that sends the report; `attachView` connects this screen to it and `detachView`
     * releases it.
     */
    private CommunicaPresenter presenter = new CommunicaPresenter();
    private AccusaAdapter adapter;
    /**
     * Reason labels in display order; the label at index i is reported as code i+1.
     */
    private ArrayList<String> data;
    private MyHandler handler;
    /**
     * Kind of item being reported, read from the "type" intent extra (default 1) and passed
     * unchanged to `postAccusa`.
     */
    private int type;
    private LodingDialog dialog;
    private ApiService apiService;
    /**
     * Set true only by `MyHandler` after a successful post; it switches the confirm callback from
     * posting a report to finishing the screen.
     */
    private boolean isOk = false;

    @Override
    protected void attachView() {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void detachView() {
        if (presenter != null) {
            presenter.detachView();
        }
        // `dialog` is created in `bindView`, so this relies on `bindView` having run before
        // `detachView`.
        dialog.setNull();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_accusation;
    }

    @Override
    public void bindView(View view, final Bundle savedInstanceState) {
        mImmersionBar.statusBarDarkFont(true).statusBarView(soft_layout).init();
        dialog = new LodingDialog(this, "正在加载");
    }

    @OnClick({R.id.iv_back, R.id.tv_commint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commint:
                // Rebuilds the ticked flags from the adapter on every tap, so earlier taps leave
                // no stale entries.
                list.clear();
                // Reads one flag per reason index; `getMap().get(i)` yields the Boolean stored for
                // position i.
                for (int i = 0; i < data.size(); i++) {
                    list.add(adapter.getMap().get(i));
                }
                if (list.contains(true)) {//判断是否包含true
                    // Empties the buffer first so codes from an earlier tap are not appended
                    // twice.
                    stringBuffer.delete(0, stringBuffer.length());
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i)) {
                            // Appends 1-based codes with a trailing comma, e.g. ticking positions
                            // 0 and 2 gives "1,3,".
                            stringBuffer.append((i + 1) + ",");
                        }
                    }
                    // Reached only when at least one reason is ticked, so the buffer is never
                    // empty when the confirm callback trims it.
                    gotoInput();
                } else {
                    // With nothing ticked, only a short prompt is shown and no dialog opens.
                    T.showShort(this, "请选择原因");
                }
                break;
        }
    }

    /**
     * 确认后弹框继续
     */
    private void gotoInput() {
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.setContent("是否进行举报?").setCancel("确定", "#4A90E2", 23).setSure_Double("取消", "#999999", 23).setContentSize2(20);
            } else {
                confirmDialog.setContent("是否进行举报?").setCancel("确定", "#4A90E2", 23).setSure_Double("取消", "#999999", 23).setContentSize2(20).show();
            }
        }
    }

    /**
     * Ticked flag per reason index, rebuilt from the adapter on each submit tap.
     */
    ArrayList<Boolean> list;

    private ConfirmDialog confirmDialog;

    @Override
    public void initData() {
        handler = new MyHandler(this);
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        list = new ArrayList<>();
        list.clear();
        stringBuffer = new StringBuffer();
        // One dialog serves both the "report?" prompt and the success notice, and this single
        // callback handles both. It always dismisses the dialog, then acts only on position 0.
        confirmDialog = new ConfirmDialog(this, new ConfirmDialog.Callback() {
            @Override
            public void callback(int position) {
                confirmDialog.dismiss();
                if (position == 0) {
                    //进行举报
                    if (isOk) {
                        finish();
                    } else {
                        // Drops the trailing comma, e.g. "1,3," becomes "1,3".
                        String type_str = stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
                        // Empty or null input is posted as an empty string, so the details text is
                        // optional.
                        if (edit_content.getText() != null && !edit_content.getText().toString().equals("")) {
                            presenter.postAccusa(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), type, type_str, edit_content.getText().toString());
                        } else {//未填写
                            presenter.postAccusa(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), type, type_str, "");
                        }
                    }
                }
            }
        });
        // Read here, before any post can happen, because the callback above reads `type` when it
        // runs.
        type = getIntent().getIntExtra("type", 1);
        data = new ArrayList<>();
        data.add("色情低俗");
        data.add("不友善行为");
        data.add("涉政敏感");
        data.add("广告推销");
        data.add("违法犯罪");
        data.add("侵权盗用");
        data.add("其他");
        // Selection state lives in the adapter and is read back through `getMap` when the submit
        // button is tapped.
        adapter = new AccusaAdapter(this, data);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                this, LinearLayoutManager.VERTICAL, 14, ContextCompat.getColor(this, R.color.white)));

        adapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Forwards the tapped position to the adapter, which keeps the ticked flags that
                // `onViewClicked` reads.
                adapter.setSelectItem(position);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
        adapter.notifyDataSetChanged();

    }

    /**
     * 定义handler处理消息
     */
    static class MyHandler extends Handler {
        /**
         * A weak reference keeps a pending message from holding the activity in memory after it
         * closes.
         */
        private WeakReference<AccusationActivity> weakReference;

        public MyHandler(AccusationActivity activity) {
            weakReference = new WeakReference<AccusationActivity>(activity);
        }

        @Override
        @SuppressLint("LongLogTag")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AccusationActivity activity = weakReference.get();
            // The activity may already be gone when the message arrives; in that case the message
            // is ignored.
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1://举报成功
                    // Set before the dialog reappears, so confirming the success notice finishes
                    // the screen instead of posting again.
                    activity.isOk = true;
                    if (activity.confirmDialog != null) {
                        if (activity.confirmDialog.isShowing()) {
                            // Updates the text in place if the dialog is open; otherwise it
                            // updates the text and shows the dialog.
                            activity.confirmDialog.setContent("举报成功,待平台核对后给您回复!").setCancel("确定", "#4A90E2", 23).setSure_Double("取消", "#999999", 23).setContentSize2(20);
                        } else {
                            activity.confirmDialog.setContent("举报成功,待平台核对后给您回复!").setCancel("确定", "#4A90E2", 23).setSure_Double("取消", "#999999", 23).setContentSize2(20).show();
                        }
                    }
                    break;
            }
        }
    }

    private StringBuffer stringBuffer;

    @Override
    public void showAccusaFail(String msg) {
        // Failures are only logged, and only when `isDebug` is set. `isOk` stays false, so
        // confirming again posts the report again.
        if (ApiConstants.isDebug) {
            Log.e(TAG, "showAccusaFail: " + msg);
        }
    }

    @Override
    public void showAccusaSuccess() {
        if (ApiConstants.isDebug) {
            Log.e(TAG, "showAccusaSuccess: 举报成功");
        }
        // Routes the success through `handler`, so the dialog is updated on the thread whose
        // looper the handler was created on in `initData`.
        Message message = Message.obtain();
        message.what = 1;
        handler.sendMessage(message);//发消息
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
