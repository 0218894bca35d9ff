/*
 * A dialog-styled activity that asks whether to upgrade to the version named in the intent, then
 * downloads and installs the package through UpdataPresenter. It reads versionPath and versionName
 * from the intent, and the update button checks that the path ends in "apk" before it asks the
 * presenter to download. The progress listener turns the button into a percentage readout and, at
 * completion, into an install button. isFinish switches the button between those two roles. The
 * install click reads the package path from BleDataHolder, and onDestroy clears that path and
 * unregisters the presenter's receiver.
 */
package com.velvelor.aihealthapp.app.ui.updata;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.ble.c.BleDataHolder;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.widget.BamButton;
import com.velvelor.aihealthapp.utils.T;

public class UpdateDialogActivity extends BaseActivity<UpdataPresenter> implements UpdataContract.mView {
    private static final String TAG = "UpdateDialogActivity";
    private UpdataPresenter presenter = new UpdataPresenter();
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.bt_updata)
    BamButton bt_updata;
    @BindView(R.id.tv_version)
    TextView tv_version;
    /**
     * False while a download is pending or running and true once progress reaches 100.0f, so the
     * same button either starts a download or installs.
     */
    private boolean isFinish;
    String versionPath;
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
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_update_dialog;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        setFinishOnTouchOutside(true);
        // onViewClicked calls length() on this value, so the intent must carry a versionPath
        // extra.
        versionPath = getIntent().getStringExtra("versionPath");
        tv_version.setText("是否升级到AI健康" + getIntent().getStringExtra("versionName") + "版本?");
        presenter.setOnProgressListener(new UpdataPresenter.OnProgressListener() {
            @Override
            public void onProgress(float progress) {
                if (ApiConstants.isDebug)
                    Log.e(TAG, "onProgress: 下载进度" + progress);
                // The listener gets a fraction, so 0.42 is shown as "42%". The button and cancel
                // link are locked while the download runs.
                bt_updata.setText("下载中:" + (int) (100 * progress) + "%");
                bt_updata.setClickable(false);
                tv_cancle.setVisibility(View.INVISIBLE);
                // Reset on every callback, so the button stays in download mode until the exact
                // value 100.0f arrives.
                isFinish = false;
                if (progress == 100.0f) {
                    isFinish=true;

                    bt_updata.setClickable(true);
                    bt_updata.setText("安装！");
                    T.showShort(ApplicationLike.Companion.getMContext(), "下载完成！");
                }
            }
        });
    }

    @OnClick({R.id.tv_cancle, R.id.bt_updata})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_cancle:
                finish();
                break;
            case R.id.bt_updata:
                if (!isFinish) {
                    // A path must have at least five characters and end in "apk" in any case, so
                    // "x.APK" passes and "a.zip" is rejected.
                    if (versionPath.length() >= 5) {
                        String sub=versionPath.substring(versionPath.length()-3,versionPath.length());
                        if(sub.equalsIgnoreCase("apk")){
                            bt_updata.setText("等待中...");
                            presenter.postDownLoad(this, versionPath, getIntent().getStringExtra("versionName"));
                        }else{
                            T.showShort(ApplicationLike.Companion.getMContext(), "apk地址有误!");
                        }

                    } else {
                        T.showShort(ApplicationLike.Companion.getMContext(), "apk地址有误!");
                    }
                } else {
                    // Installs the file whose path is held in BleDataHolder, not versionPath, and
                    // then closes the dialog.
                    presenter.installNormal(this, BleDataHolder.getApkFilePath());
                    finish();
                }
                break;
        }
    }

    @Override
    public void showDownLoadSuccess() {

    }

    @Override
    public void showDownLoadFail(String data) {
        // A package that fails the check is deleted and has no path to install: say so and close.
        T.showShort(this, "" + data);
        finish();
    }

    @Override
    public void showApkPathNull() {
        T.showShort(this, "apk路径为空");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unregisterReceiver();
        // Clears the shared path that the install click reads, once this dialog is destroyed.
        BleDataHolder.setApkFilePath(null);
        finish();
    }
}
