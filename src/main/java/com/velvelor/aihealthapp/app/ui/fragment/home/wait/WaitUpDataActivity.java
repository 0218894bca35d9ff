/*
 * Uploads a finished measurement package and waits for the server to build its report. initData
 * builds a multipart form from the zip file and the fields kept in BleDataHolder and sends it
 * through the presenter. On success the local files are deleted and a one-second countdown
 * Runnable polls the report check until it succeeds, then ReportDetailActivity opens with the
 * share URL and package number. On failure MyHandler saves the package as a ReportOffOnline row
 * for later re-upload and shows a dialog. The button and dialog exits clear BleDataHolder, cancel
 * the countdown and post the EventWait and EventFinish events; onDestroy repeats the cleanup.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.wait;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.ble.c.BleDataHolder;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.fragment.mine.online.MineOffOnlineActivity;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.detail.ReportDetailActivity;
import com.velvelor.aihealthapp.app.views.dialog.ConfirmDialog;
import com.velvelor.aihealthapp.modle.bean.ReportOffOnline;
import com.velvelor.aihealthapp.modle.bean.UploadReport;
import com.velvelor.aihealthapp.modle.db.ReportOffOnlineDao;
import com.velvelor.aihealthapp.modle.event.EventCheckingErr;
import com.velvelor.aihealthapp.modle.event.EventFinish;
import com.velvelor.aihealthapp.modle.event.EventWait;
import com.velvelor.aihealthapp.utils.MyDataUtils;
import com.velvelor.aihealthapp.utils.PreferencesUtils;
import com.wudi.me.utils.code.FileUtils;

import java.io.File;
import java.lang.ref.WeakReference;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

/**
 * 上传失败保存到数据库中
 */
public class WaitUpDataActivity extends BaseActivity<UpFilePresenter> implements UpFileContract.mView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.report_wait)
    GifImageView report_wait;
    @BindView(R.id.quitwait)
    TextView quitwait;
    @BindView(R.id.tv_online)
    TextView tv_online;

    private static final String TAG = "WaitUpDataActivity";

    private ApiService apiService;
    /**
     * Created at field initialisation, so attachView and detachView find it set; it is the
     * presenter used for both requests.
     */
    private UpFilePresenter presenter = new UpFilePresenter();


    /**
     * Kept so showUpFileSuccess can delete the uploaded zip.
     */
    File file;
    RequestBody body;
    private ConfirmDialog confirmDialog;
    private Handler mHandler;
    private ReportOffOnlineDao reportDao;
    /**
     * Copied from the intent extras "name" and "sex" into the offline record when the upload
     * fails.
     */
    String checkcUserSex, checkUserName;
    /**
     * Sent as the customerRelCertificate form field and saved in the offline record.
     */
    private String mCertificate = "";
    /**
     * Set only on upload success and read when the report check succeeds.
     */
    private String webUrl = "";//报告跳转链接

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
        return R.layout.activity_wait_up_data;
    }

    @Override
    public void bindView(View mRootView, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        // This exit only posts EventFinish; clearing BleDataHolder and stopping the countdown
        // happen in onDestroy.
        toolbar.setNavigationOnClickListener(v -> {
            EventBus.getDefault().post(new EventFinish(), "event_finish_activity");
            finish();
        });

        mImmersionBar
                .statusBarDarkFont(true)
                .titleBar(toolbar)
                .keyboardEnable(true).init();
    }


    @OnClick({R.id.quitwait, R.id.tv_online})
    public void onViewClicked(View view) {
        // Both buttons run the same cleanup; tv_online first opens the offline center.
        switch (view.getId()) {
            case R.id.quitwait:
                BleDataHolder.cleanAll();
                // Removing the runnable and all queued work on handler stops the countdown, so no
                // report check fires after the screen is left.
                handler.removeCallbacks(runnable);
                handler.removeCallbacksAndMessages(null);
                EventBus.getDefault().post(new EventWait(), "event_wait_to_finish");
                EventBus.getDefault().post(new EventFinish(), "event_finish_activity");
                finish();
                break;
            case R.id.tv_online:
                startActivity(new Intent(this, MineOffOnlineActivity.class));
                BleDataHolder.cleanAll();
                handler.removeCallbacks(runnable);
                handler.removeCallbacksAndMessages(null);
                EventBus.getDefault().post(new EventWait(), "event_wait_to_finish");
                EventBus.getDefault().post(new EventFinish(), "event_finish_activity");
                finish();
                break;
        }
    }


    @Override
    public void initData() {
        reportDao = ApplicationLike.Companion.getDaoSession().getReportOffOnlineDao();
        mHandler = new MyHandler(WaitUpDataActivity.this);
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        if (ApiConstants.isDebug) {
            Log.e(TAG, "initData: BleDataHolder.getZipFilePath()=" + BleDataHolder.getZipFilePath());
        }

        confirmDialog = new ConfirmDialog(WaitUpDataActivity.this, (mao) -> {
            confirmDialog.dismiss();
            // A result of 1 opens the offline center before the cleanup; any other value only runs
            // the cleanup and closes.
            if (mao == 1) {
                startActivity(new Intent(WaitUpDataActivity.this, MineOffOnlineActivity.class));
                BleDataHolder.cleanAll();
                handler.removeCallbacks(runnable);
                handler.removeCallbacksAndMessages(null);
                EventBus.getDefault().post(new EventWait(), "event_wait_to_finish");
                EventBus.getDefault().post(new EventFinish(), "event_finish_activity");
                finish();
            } else {
                BleDataHolder.cleanAll();
                handler.removeCallbacks(runnable);
                handler.removeCallbacksAndMessages(null);
                EventBus.getDefault().post(new EventWait(), "event_wait_to_finish");
                EventBus.getDefault().post(new EventFinish(), "event_finish_activity");
                finish();
            }
        });
        checkUserName = getIntent().getStringExtra("name");
        checkcUserSex = getIntent().getStringExtra("sex");


        // A null or empty certificate both end up as the empty string.
        if (BleDataHolder.getCertificate() != null && !BleDataHolder.getCertificate().equals("")) {
            mCertificate = BleDataHolder.getCertificate();
        } else {
            mCertificate = "";
        }
        // Without a zip path no request is sent; the toast is shown and the screen stays until the
        // user leaves it.
        if (!TextUtils.isEmpty(BleDataHolder.getZipFilePath())) {
            file = new File(BleDataHolder.getZipFilePath());
            RequestBody fileRQ = RequestBody.create(MediaType.parse("multipart/form-data;charset=UTF-8"), file);
            // The field names form the server's upload contract; packageFile carries the zip under
            // its own file name.
            body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("language", ApiConstants.getCurrentLanguage())
                    .addFormDataPart("token", Constants.getToken())
                    .addFormDataPart("packageNo", BleDataHolder.getPkgNo())
                    .addFormDataPart("packageFile", file.getName(), fileRQ)
                    .addFormDataPart("type", BleDataHolder.getCheckCode())
                    .addFormDataPart("customerRelCertificate", mCertificate)
                    .addFormDataPart("snCode", BleDataHolder.getSnCode())
                    .build();
            this.presenter.postUpHealthFile(apiService, body);
        } else {
            Toast.makeText(WaitUpDataActivity.this, "ZipFilePath == null", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showUpFileSuccess(UploadReport response) {
        // The share URL must be saved here, since the later report check returns no usable
        // payload.
        webUrl = response.getShare_url();
        // Local files are deleted only after a successful upload; on failure the zip stays because
        // the offline record points at its path.
        FileUtils.delete(file);
        FileUtils.delete(BleDataHolder.getFilePath());
        // Starts the poll: with recLen at 10 the runnable first runs at 1 s, counts down to 0 by
        // 10 s, and sends the first report check at about 11 s.
        this.handler.postDelayed(this.runnable, 1000);
    }


    @Override
    public void showUpFileFail(String errorMsg) {
        Log.e(TAG, "文件上传失败showUpFileFail: " + errorMsg);
        // The failure is handed to MyHandler as message what = 1, which saves the offline record
        // and shows the dialog.
        Message message = Message.obtain();
        message.what = 1;
        mHandler.sendMessage(message);
    }

    @Override
    public void showReportExistSuccess() {
        // Long.parseLong throws NumberFormatException if the package number is null or not a
        // decimal number.
        toReportWevView(webUrl, Long.parseLong(BleDataHolder.getPkgNo()));
    }

    /**
     * The caller has already read the package number, which is why BleDataHolder.cleanAll can come
     * after startActivity here.
     */
    private void toReportWevView(String webUrl, long pageNo) {
        //跳转到报告web页面
        EventBus.getDefault().post(new EventWait(), "event_wait_to_finish");
        EventBus.getDefault().post(new EventFinish(), "event_finish_activity");
        Intent intent = new Intent(WaitUpDataActivity.this, ReportDetailActivity.class);
        intent.putExtra("url", webUrl);
        intent.putExtra("id", pageNo);
        startActivity(intent);
        BleDataHolder.cleanAll();
        finish();
    }

    @Override
    public void showReportExistFail(String errorMsg) {
        if (ApiConstants.isDebug) {
            Log.e(TAG, "showReportExistFail: 不存在, 接续等待,10秒后在请求");
        }
        // Each failed check starts another full countdown, so checks repeat about every 11 seconds
        // until one succeeds or the screen closes.
        this.handler.postDelayed(this.runnable, 1000);
    }


    /**
     * Seconds left before the next report check; reset to 10 just before each check.
     */
    int recLen = 10;
    /**
     * Main-thread Handler used only for the countdown, separate from mHandler.
     */
    Handler handler = new Handler();
    //每秒倒计时一次,倒计时结束后查询报告是否已生成
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // At zero the counter is reset and the check is sent without reposting; the next
            // countdown is started by showReportExistFail.
            if (recLen == 0) {
                recLen = 10;
                presenter.postReportisExist(apiService, ApiConstants.getCurrentLanguage(),
                        BleDataHolder.getPkgNo(), Constants.getToken());
                return;
            }
            recLen--;
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Repeats the exit cleanup so that leaving through the toolbar or the system also stops the
     * countdown and clears BleDataHolder.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BleDataHolder.cleanAll();
        handler.removeCallbacks(runnable);
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    /**
     * Static with a WeakReference so a pending message does not hold the activity; if the activity
     * has already been collected, the message is dropped.
     */
    static class MyHandler extends Handler {
        private WeakReference<WaitUpDataActivity> weakReference;

        public MyHandler(WaitUpDataActivity activity) {
            weakReference = new WeakReference<WaitUpDataActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final WaitUpDataActivity activity = weakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    // Upload failure: post EventCheckingErr, save the package for the offline
                    // center, then show the retry dialog.
                    case 1:
                        EventBus.getDefault().post(new EventCheckingErr(), "event_finish_error");
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "handleMessage: 上传失败,保存报告");
                        }
                        ReportOffOnline reportOffOnline = new ReportOffOnline();
                        reportOffOnline.setCheckUserName(activity.checkUserName);
                        reportOffOnline.setCheckUserSex(activity.checkcUserSex);
                        reportOffOnline.setCheckName(BleDataHolder.getCheckName());
                        // The check time is the moment of failure, formatted to the minute.
                        reportOffOnline.setCheckTime(MyDataUtils.getCurDate("yyyy-MM-dd HH:mm"));
                        // Stores the zip path rather than its contents; the file still exists
                        // because it is deleted only on upload success.
                        reportOffOnline.setFile(BleDataHolder.getZipFilePath());
                        reportOffOnline.setToken(Constants.getToken());
                        reportOffOnline.setPackageNo(BleDataHolder.getPkgNo());
                        reportOffOnline.setType(BleDataHolder.getCheckCode());
                        reportOffOnline.setCustomerRelCertificate(activity.mCertificate);
                        reportOffOnline.setSnCode(BleDataHolder.getSnCode());
                        reportOffOnline.setCheckNumber("" + PreferencesUtils.getString(activity, "userPhone"));
                        // Marks the row as still waiting for upload.
                        reportOffOnline.setIsUpload(false);
                        activity.reportDao.insert(reportOffOnline);
                        // The dialog is reused: if it is already showing only its text is updated,
                        // otherwise it is configured and shown.
                        if (activity.confirmDialog != null) {
                            if (activity.confirmDialog.isShowing()) {
                                activity.confirmDialog
                                        .setContent("上传失败,请去离线中心重新上传!")
                                        .setCancel("返回")
                                        .setSure_Double("继续")
                                        .setContentSize2(18);
                            } else {
                                activity.confirmDialog
                                        .setContent("上传失败,请去离线中心重新上传!")
                                        .setCancel("返回")
                                        .setSure_Double("继续")
                                        .setContentSize2(18)
                                        .show();
                            }
                        }
                        break;
                }
            }
        }

    }

}
