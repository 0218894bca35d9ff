/*
 * Notification prompt shown as a fixed-width window that does not close on touches outside it.
 * initData sets the window width from the dp450 dimension and its height to wrap content.
 * ButterKnife binds the three buttons to onViewClicked. The open button calls
 * NotificationsUtils.openPush before finishing, while close and quit only finish.
 */
package com.velvelor.aihealthapp.app.ui.main.notice;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.widget.BamButton;
import com.velvelor.aihealthapp.utils.NotificationsUtils;

public class OpenNoticeActivity extends BaseActivity {

    @BindView(R.id.bt_open)
    BamButton bt_open;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_quit)
    TextView tv_quit;

    @Override
    protected void attachView() {

    }

    @Override
    protected void detachView() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_open_notice;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside the window no longer dismiss it, so the buttons are the intended way
        // out.
        setFinishOnTouchOutside(false);
    }

    @Override
    public void initData() {

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // getDimension returns pixels as a float, and the cast drops any fraction.
        lp.width = (int) getResources().getDimension(R.dimen.dp450);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }


    @OnClick({R.id.bt_open, R.id.iv_close, R.id.tv_quit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_open:
                // Notification settings are opened with this activity as the context, and the
                // activity then finishes.
                NotificationsUtils.openPush(OpenNoticeActivity.this);
                finish();
                break;
            case R.id.iv_close:
            case R.id.tv_quit:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
