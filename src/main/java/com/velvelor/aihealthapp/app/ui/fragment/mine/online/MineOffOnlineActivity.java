/*
 * Lists the detection records saved on the device for the current user and lets the user delete
 * one or upload one to the server. The adapter's delete/upload callback stores the row index in
 * mPosition and shows a confirm dialog. On confirm the upload path runs toUpLoad, initCheckTimes,
 * toNextCheck and, after a delay, toUpOnNet, which sends a multipart request through the
 * presenter. The presenter's success or failure callbacks then remove the row or reset it. The
 * shared fields mPosition, file and isUploading tie these steps together, and isUploading keeps a
 * new action from starting while one is running. A failed report-existence check starts a
 * countdown that asks the server again and opens the report screen once it exists.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.online;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.ble.c.BleDataHolder;
import com.velvelor.aihealthapp.app.inter.OnItemClickListener;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.fragment.home.scan.HealthCheckContract;
import com.velvelor.aihealthapp.app.ui.fragment.home.scan.HealthCheckPresenter;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.detail.ReportDetailActivity;
import com.velvelor.aihealthapp.app.views.dialog.ConfirmDialog;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.bean.HuaSDataConsume;
import com.velvelor.aihealthapp.modle.bean.ReportOffOnline;
import com.velvelor.aihealthapp.modle.bean.UploadReport;
import com.velvelor.aihealthapp.modle.db.ReportOffOnlineDao;
import com.velvelor.aihealthapp.modle.entity.MemberInfo;
import com.velvelor.aihealthapp.modle.event.EventCheckingErr;
import com.velvelor.aihealthapp.modle.event.EventFinish;
import com.velvelor.aihealthapp.modle.event.EventNetChange;
import com.velvelor.aihealthapp.modle.event.EventWait;
import com.velvelor.aihealthapp.utils.PreferencesUtils;
import com.velvelor.aihealthapp.utils.RecyclerViewDivider;
import com.velvelor.aihealthapp.utils.T;
import com.velvelor.aihealthapp.utils.ThreadPoolManager;
import com.wudi.me.utils.code.FileUtils;

import io.github.lizhangqu.coreprogress.ProgressHelper;
import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MineOffOnlineActivity extends BaseActivity<HealthCheckPresenter> implements HealthCheckContract.healthView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;
    /**
     * Created with the field, so the null checks in attachView and detachView always pass;
     * attachView also registers the presenter's check-state listener.
     */
    private HealthCheckPresenter presenter = new HealthCheckPresenter();
    private OffOnlineAdapter adapter;
    private ConfirmDialog confirmDialog;
    private ReportOffOnlineDao reportDao;
    private ArrayList<ReportOffOnline> data;
    private LodingDialog dialog;
    ApiService apiService;
    private int isVip = 0;
    private ConfirmDialog confirmCheck, confirmdetele, confirmUpLoad, confirmUpLoadFail;
    String totalCount = "0";
    String current = "0";

    @Override
    protected void attachView() {
        if (presenter != null) {
            presenter.attachView(this);
            presenter.registerCheckStateListener();
        }
    }

    @Override
    protected void detachView() {
        if (presenter != null) {
            presenter.detachView();
        }
        dialog.setNull();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_mine_off_online;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).keyboardEnable(true).init();
        dialog = new LodingDialog(this, "正在上传");
    }

    /**
     * Runs on the main thread when an "event_network_on" event is posted, and repeats the
     * member-info request from initData; it uses the apiService that initData sets.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_network_on")
    @SuppressLint("LongLogTag")
    private void onEventNetWorkOnThread(EventNetChange event) {
        presenter.postMyBaiseMsg(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
    }

    @Override
    public void initData() {
        // The DAO must be set before initAdapter, which loads from it, and apiService must be set
        // before any presenter request.
        reportDao = ApplicationLike.Companion.getDaoSession().getReportOffOnlineDao();
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        presenter.postMyBaiseMsg(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
        initAdapter();

        // Every button just closes this dialog; it only informs the user.
        confirmCheck = new ConfirmDialog(this, position -> {
            confirmCheck.dismiss();
        });

        confirmdetele = new ConfirmDialog(this, position1 -> {
            // 1 is the confirm button; mPosition was set by the adapter callback before the dialog
            // opened, so the row shown is the one deleted from both the DAO and the in-memory
            // list.
            if (position1 == 1) {
                reportDao.delete(data.get(mPosition));
                data.remove(data.get(mPosition));
                adapter.setData(data);
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new EventCheckingErr(), "event_finish_error");
            }
            confirmdetele.dismiss();
        });

        // The upload dialog and the retry dialog below both lead into the same toUpLoad path.
        confirmUpLoad = new ConfirmDialog(this, position1 -> {
            if (position1 == 1) {
                toUpLoad();
            }
            confirmUpLoad.dismiss();
        });

        confirmUpLoadFail = new ConfirmDialog(this, position1 -> {
            if (position1 == 1) {
                toUpLoad();
            }
            confirmUpLoadFail.dismiss();
        });
    }

    private void toUpLoad() {
        // initCheckTimes only calls toNextCheck, so confirming goes straight to the upload.
        initCheckTimes();
    }

    private void initAdapter() {
        data = new ArrayList<>();
        data.clear();
        final List<ReportOffOnline> reportdatas;
        reportdatas = reportDao.loadAll();
        if (reportdatas.size() != 0) {
            for (int i = 0; i < reportdatas.size(); i++) {
                // The flag is cleared on each loaded record in memory, so every row starts out
                // shown as not uploading.
                reportdatas.get(i).setIsUpload(false);
                // Only records whose check number equals the stored "userPhone" preference are
                // listed; others stay in the DAO untouched.
                if (reportdatas.get(i).getCheckNumber().equals(PreferencesUtils.getString(this, "userPhone"))) {
                    data.add(reportdatas.get(i));
                }
            }
        }
        // Shows records in the reverse of the DAO's load order, e.g. loaded A, B, C displays as C,
        // B, A.
        Collections.reverse(data);
        adapter = new OffOnlineAdapter(this, data);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 10,
                ContextCompat.getColor(this, R.color.mine_back)));
        // Type 1 opens the delete dialog and type 2 opens the upload dialog; while isUploading is
        // true both are refused with a toast, so mPosition cannot change mid-upload.
        adapter.setOnDeteleListener((type, position) -> {
            if (!isUploading) {
                mPosition = position;
                if (type == 1) {
                    if (confirmdetele != null) {
                        // A second tap while the dialog is open closes it instead of showing it
                        // again.
                        if (confirmdetele.isShowing()) {
                            confirmdetele.dismiss();
                        } else {
                            confirmdetele.setContent("确定删除检测数据吗？删除后无法恢复").setVisibleDouble(true).setSure_Double("删除").setCancel("取消").setContentSize2(18).show();
                        }
                    }
                } else if (type == 2) {
                    if (confirmUpLoad != null) {
                        if (confirmUpLoad.isShowing()) {
                            confirmUpLoad.dismiss();
                        } else {
                            confirmUpLoad.setContent("是否上传该条数据?").setVisibleDouble(true).setSure_Double("确定").setCancel("取消").setContentSize2(20).show();
                        }
                    }
                }
            } else {
                T.showShortCenter(MineOffOnlineActivity.this, "有正在上传任务,请稍后!");
            }
        });
        adapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });

        adapter.notifyDataSetChanged();
    }

    @Override
    @SuppressLint("LongLogTag")
    public void showMyBaiseMsgSuccess(MemberInfo baiseData) {
        if (baiseData != null) {
            isVip = 0;
        }
    }

    @Override
    @SuppressLint("LongLogTag")
    public void showMybaiseMsgFail(String msg) {
    }

    @Override
    @SuppressLint("LongLogTag")
    public void showHuaSCountFail(String msg) {
        totalCount = "0";
    }

    @Override
    public void showHuaSCountConsumeSuccess(HuaSDataConsume dataConsume) {
        // current keeps the consume count as text, e.g. a count of 3 becomes "3", then the upload
        // path continues through initCheckTimes.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dataConsume.getConsume() == 0) {
                    current = "0";
                } else {
                    current = dataConsume.getConsume() + "";
                }
                initCheckTimes();
            }
        });
    }

    @SuppressLint("LongLogTag")
    @Override
    public void showHuaSCountConsumeFail(String msg) {

    }

    @SuppressLint("LongLogTag")
    @Override
    public void showCheckTimesSuccess() {
        // A successful check-times result feeds the same upload path as the dialogs.
        initCheckTimes();
    }

    private void initCheckTimes() {
        toNextCheck();
    }

    @Override
    @SuppressLint("LongLogTag")
    public void showFreeCheckSuccess(boolean isFree) {
        // isFree is not read; the upload proceeds either way.
        toNextCheck();
    }

    @SuppressLint("LongLogTag")
    private void toTip() {
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            } else {
                confirmDialog.setContent("余额不足,请充值!").show();
            }
        }
    }

    /**
     * Seconds left before the next existence query, reset to 10 each time a query is sent.
     */
    int recLen = 10;
    /**
     * Built with no looper argument while the activity is constructed, so its callbacks run on
     * that thread's looper.
     */
    Handler handler = new Handler();
    // Counts down ten seconds, then asks the server again whether the report exists
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Traced from showReportExistFail: the first run is at 1 s with 10 and moves it to 9,
            // and the run at 10 s moves 1 to 0. The run at 11 s sees 0, resets it and queries,
            // about 11 seconds after the failure.
            if (recLen == 0) {
                recLen = 10;
                presenter.postReportisExist(apiService, ApiConstants.getCurrentLanguage(), reccentPackageNo, Constants.getToken());
                return;
            }
            recLen--;
            handler.postDelayed(this, 1000);
        }
    };

    private void toNextCheck() {
        // Set before the delay so the adapter callback already refuses new actions during the wait
        // and the request.
        isUploading = true;
        data.get(mPosition).setIsUpload(true);
        adapter.setData(data);
        adapter.notifyDataSetChanged();
        // toUpOnNet runs about one second later through ThreadPoolManager, after the adapter has
        // redrawn the row as uploading.
        ThreadPoolManager.getInstance().addDelayExecuteTask(() -> {
            toUpOnNet();
        }, 1000);
    }

    /**
     * Kept in a field so showUpFileSuccess deletes the same file that was sent.
     */
    File file;
    /**
     * Index into data of the row being acted on; every step from dialog to success or failure
     * handler reads it.
     */
    int mPosition;
    RequestBody body;
    /**
     * Package number returned by a successful upload, used by the existence query and the report
     * screen.
     */
    String reccentPackageNo;
    boolean isUploading = false;

    private void toUpOnNet() {
        file = new File(data.get(mPosition).getFile());
        RequestBody fileRQ = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("language", ApiConstants.getCurrentLanguage())
                .addFormDataPart("token", Constants.getToken())
                .addFormDataPart("packageNo", data.get(mPosition).getPackageNo())
                .addFormDataPart("packageFile", file.getName(), fileRQ)
                .addFormDataPart("type", data.get(mPosition).getType())
                .addFormDataPart("customerRelCertificate", data.get(mPosition).getCustomerRelCertificate())
                .addFormDataPart("snCode", data.get(mPosition).getSnCode())
                .build();

        // Wraps the body so upload progress reaches onUpProgresListener as state 0 at start, 1
        // while sending and 2 at the end.
        RequestBody request = ProgressHelper.withProgress(body, new ProgressUIListener() {
            // 如果需要在启动上传/下载的时候执行一些操作(如弹出对话框)
            //可选，默认也是在UI线程中回调
            @Override
            public void onUIProgressStart(long totalBytes) {
                super.onUIProgressStart(totalBytes);
                // onUpProgresListener is called directly, so it must be set through
                // setOnUpProgressListener before an upload begins.
                onUpProgresListener.onItemUpProgressClick(0, 0);
            }

            //需要重写的方法
            @Override
            public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                // Multiplies percent by 100 and truncates with the int cast, e.g. 0.427 gives 42.
                onUpProgresListener.onItemUpProgressClick(1, (int) (percent * 100));
            }

            // 如果需要在完成上传/下载的时候执行一些操作(如让窗口消失)
            //可选，默认为UI线程
            @Override
            public void onUIProgressFinish() {
                super.onUIProgressFinish();
                onUpProgresListener.onItemUpProgressClick(2, 100);
            }
        });

        presenter.postUpHealthFile(apiService, request);
    }

    /**
     * state is 0 for started, 1 for in progress and 2 for finished; progress runs from 0 to 100.
     */
    public interface onUpProgresListener {
        void onItemUpProgressClick(int state, int progress);
    }

    public onUpProgresListener onUpProgresListener;

    public void setOnUpProgressListener(onUpProgresListener onUpProgresListener) {
        this.onUpProgresListener = onUpProgresListener;
    }

    @SuppressLint("LongLogTag")
    @Override
    public void showCheckTimesFail(String msg) {
        // Only shows a single-button notice and does not start an upload.
        if (confirmCheck != null) {
            if (confirmCheck.isShowing()) {
                confirmCheck.dismiss();
            } else {
                confirmCheck.setContent("尊敬的客户,您今天已连续检测了五次,为了保证检测数据准确性,不建议在24小时内多次检测!").setVisibleDouble(false).setSure_Single("确定").setContentSize2(19).show();
            }
        }
    }

    @Override
    public void showUpFileSuccess(UploadReport uploadReport) {
        // Posts "event_finish_error" for other subscribers, saves the returned package number,
        // then deletes the local file and the record. The row is removed only after these steps
        // have read mPosition. isUploading is cleared last.
        EventBus.getDefault().post(new EventCheckingErr(), "event_finish_error");
        Log.e("===>>", "文件上传成功showUpFileSuccess:");
        reccentPackageNo = uploadReport.getPackageNo();
        // The local file is removed only once the server has accepted it.
        FileUtils.delete(file);
        reportDao.delete(data.get(mPosition));
        data.remove(data.get(mPosition));
        adapter.setData(data);
        adapter.notifyDataSetChanged();
        isUploading = false;
    }

    @Override
    public void showUpFileFail(String msg) {
        Log.e("===>>", "文件上传失败showUpFileFail: " + msg);
        // The record stays in the DAO and the row returns to idle, so the upload can be retried
        // from the dialog below or from the list.
        isUploading = false;
        data.get(mPosition).setIsUpload(false);
        adapter.setData(data);
        adapter.notifyDataSetChanged();
        if (confirmUpLoadFail != null) {
            if (confirmUpLoadFail.isShowing()) {
                confirmUpLoadFail.dismiss();
            } else {
                confirmUpLoadFail.setContent("是否重新上传该条数据?").setVisibleDouble(true).setSure_Double("确定").setCancel("取消").setContentSize2(20).show();
            }
        }
    }

    @Override
    public void showReportExistSuccess() {
        // reccentPackageNo must hold a decimal number, or Long.parseLong throws.
        toReportWevView(Long.parseLong(reccentPackageNo));
    }

    private void toReportWevView(long packageNo) {
        // Posts two events for other screens to close, opens the report detail with the package
        // number as a long extra, clears BleDataHolder and finishes this screen.
        EventBus.getDefault().post(new EventWait(), "event_wait_to_finish");
        EventBus.getDefault().post(new EventFinish(), "event_finish_activity");
        Intent intent = new Intent(this, ReportDetailActivity.class);
        intent.putExtra("PackageNo", packageNo);
        startActivity(intent);
        BleDataHolder.cleanAll();
        finish();
    }

    @Override
    public void showReportExistFail(String msg) {
        // Starts the ten-second countdown that ends in another existence query.
        handler.postDelayed(runnable, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending countdown stops an existence query from running after the activity
        // is destroyed.
        handler.removeCallbacks(runnable);
        handler.removeCallbacksAndMessages(null);
        // Each dialog is dismissed if showing before its reference is dropped, since a dialog
        // still showing when its activity is gone triggers Android's leaked-window error.
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = null;
        }
        if (confirmCheck != null) {
            if (confirmCheck.isShowing()) {
                confirmCheck.dismiss();
            }
            confirmCheck = null;
        }
        if (confirmdetele != null) {
            if (confirmdetele.isShowing()) {
                confirmdetele.dismiss();
            }
            confirmdetele = null;
        }
        if (confirmUpLoad != null) {
            if (confirmUpLoad.isShowing()) {
                confirmUpLoad.dismiss();
            }
            confirmUpLoad = null;
        }
        if (confirmUpLoadFail != null) {
            if (confirmUpLoadFail.isShowing()) {
                confirmUpLoadFail.dismiss();
            }
            confirmUpLoadFail = null;
        }
        data.clear();
        this.finish();
    }
}
