/*
 * Drives the Bluetooth connection screen that starts a health check. It gets a device code, either
 * from the user's registered device or from a scanned QR code, and asks the presenter for that
 * device's Bluetooth address. Once the address is checked, it stores it in BLEHandler and has the
 * presenter start the check. The presenter answers through the healthView callbacks. The Bluetooth
 * callbacks post Message codes (1 connected, 3 failed, 4 disconnected, 5 interrupted) that
 * MyHandler applies to the activity. BleDataHolder carries the serial code, the device name and
 * the main-page flag between these steps and the next screen.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.scan;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.ble.c.BConstants;
import com.velvelor.aihealthapp.app.ble.c.BleDataHolder;
import com.velvelor.aihealthapp.app.ble.service.BLEHandler;
import com.velvelor.aihealthapp.app.ble.utils.BluetoothUtils;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.fragment.home.interprete.InterpreReportReadActivity;
import com.velvelor.aihealthapp.app.ui.fragment.home.project.HealthCheckProjectActivity;
import com.velvelor.aihealthapp.app.views.dialog.ConfirmDialog;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.bean.BleInfo;
import com.velvelor.aihealthapp.modle.bean.BleMacAddress;
import com.velvelor.aihealthapp.modle.bean.MyDevice;
import com.velvelor.aihealthapp.modle.event.EventFinish;
import com.velvelor.aihealthapp.utils.CommonUtils;
import com.velvelor.aihealthapp.utils.T;
import com.yanzhenjie.permission.AndPermission;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.lang.ref.WeakReference;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class HealthScanCheckActivity extends BaseActivity<HealthCheckPresenter> implements HealthCheckContract.healthView {


    private static final String TAG = "HealthScanCheckActivity";
    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.scan)
    TextView scan;


    /**
     * Bluetooth connection scanning
     */
    @BindView(R.id.iv_ble_conn_center_circle)
    ImageView ivCircle;


    /**
     * Holds the frame animation taken from ivCircle's background; it stays null until
     * startCircleAnim finds the view.
     */
    private AnimationDrawable animCircle;

    private int from;

    /**
     * Request code that ties the QR scanner's result back to onActivityResult; any other request
     * code is ignored there.
     */
    private int REQUEST_CODE_SCAN = 111;

    private LodingDialog dialog;

    /**
     * Set true by handler message 1 (connected) and false by message 3 (connection failed).
     */
    private boolean isChectioned;

    private Handler mHandler;

    private ConfirmDialog confirmDialog;

    /**
     * The presenter is created here rather than received, so attachView and detachView wire it to
     * this view by hand.
     */
    private HealthCheckPresenter presenter = new HealthCheckPresenter();

    @BindView(R.id.tv_ConnectDevices)
    TextView tv_ConnectDevices;

    /**
     * 设备型号 没有 此设备默认值为 空字符串，有则为设备编号
     */
    private String deviceCode = "";

    ApiService apiService;

    /**
     * Overrides the interface default, which returns null, so the presenter gets a real Activity
     * when it starts the check.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * The check-state listener is registered only after the view is attached, so any state change
     * it reports already has a view to call back.
     */
    @Override
    protected void attachView() {
        if (presenter != null) {
            presenter.attachView(this);
            presenter.registerCheckStateListener();
        }
    }

    /**
     * Undoes attachView in the reverse order: it removes the BLEHandler listener and drops the
     * notification subscription before detaching the view.
     */
    @Override
    protected void detachView() {
        if (presenter != null) {
            BLEHandler.getInstance().removeOnCheckStateChangeListener();
            presenter.disposeNotify();
            presenter.detachView();
        }
        dialog.setNull();
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_health_scan_check;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(view1 -> finish());
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
        // The callbacks below show and dismiss this loading dialog without a null check, so it
        // must exist before any device lookup or connection begins.
        dialog = new LodingDialog(this, "正在建立蓝牙连接");
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initData() {
        // Defaults to FROM_MAIN_PAGE when the extra is absent. A Bluetooth disconnect later sets it to
        // FROM_AUTO_CONN.
        from = getIntent().getIntExtra("from", BConstants.FROM_MAIN_PAGE);
        BleDataHolder.setMainPage(true);
        startAllAnim();

        // Every lookup on this screen uses this one service instance.
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        // Binds the handler to the Looper of the thread that runs initData; Bluetooth callbacks
        // reach the UI only through the messages it handles.
        mHandler = new MyHandler(this);
        // Shared retry dialog that handler message 3 fills in. Position 1 shows the loading dialog
        // and starts the check again; any other choice clears BleDataHolder and closes the screen.
        confirmDialog = new ConfirmDialog(this, (position) -> {
            confirmDialog.dismiss();
            if (position == 1) {
                dialog.show();
                presenter.startCheck(this);
            } else {
                BleDataHolder.cleanAll();
                finish();
            }
        });
        //重新请求设备列表
        presenter.postMyDevice(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
    }

    /**
     * EventBus subscriber on the main thread for the tag "event_finish_activity". It drops the
     * listener and the subscription before finishing, so no check callbacks arrive after close.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_finish_activity")
    @SuppressLint("LongLogTag")
    private void onEventFinishThread(EventFinish event) {
        BLEHandler.getInstance().removeOnCheckStateChangeListener();
        presenter.disposeNotify();
        finish();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_finish_first_activity")
    @SuppressLint("LongLogTag")
    private void onEventFinishFirstThread(EventFinish event) {

    }

    /**
     * Second step of the lookup. The device's code and name go into BleDataHolder, and the code is
     * sent to postBleMac, whose answer arrives in showBleMacSuccess. A null device starts nothing.
     */
    @Override
    public void showMyDevSuccess(MyDevice data) {
        if (data != null) {
            deviceCode = data.getCode();
            BleDataHolder.setSnCode(data.getCode());
            BleDataHolder.setSnName(data.getName());
            presenter.postBleMac(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), data.getCode());
        }
    }

    /**
     * A failed device lookup only hides the loading dialog; nothing is retried.
     */
    @Override
    public void showMyDevFail(String msg) {
        dialog.dismiss();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        startAllAnim();
    }

    private void startAllAnim() {
        startCircleAnim();
    }

    private void stopAllAnim() {
        stopCircleAnim();
    }


    /**
     * The last background set must be an AnimationDrawable, because it is cast straight away. The
     * isRunning check keeps a call from restarting a running animation.
     */
    private void startCircleAnim() {
        if (ivCircle != null) {
            ivCircle.setBackgroundResource(R.drawable.check_scan_icon_ble);
            ivCircle.setBackgroundResource(R.drawable.anim_ble_conn);
            animCircle = (AnimationDrawable) ivCircle.getBackground();
        }
        if (animCircle != null && !animCircle.isRunning()) {
            animCircle.start();
        }
    }

    /**
     * Puts back the static icon before stopping, and only when the animation is running, so
     * calling it twice does nothing more.
     */
    private void stopCircleAnim() {
        if (animCircle != null && animCircle.isRunning()) {
            if (ivCircle != null) {
                ivCircle.setBackgroundResource(R.drawable.check_scan_icon_ble);
            }
            animCircle.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startAllAnim();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopAllAnim();
    }


    @OnClick({R.id.iv_ble_conn_center_circle, R.id.scan, R.id.tv_check_report})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            //蓝牙检测
            case R.id.iv_ble_conn_center_circle:
                // Tapping the circle runs the same device lookup chain as initData and marks this
                // screen as the main page again.
                BleDataHolder.setMainPage(true);
                presenter.postMyDevice(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
                break;
            case R.id.scan://扫一扫
                initScan();
                break;
            case R.id.tv_check_report://查看报告
                Intent intent = new Intent(this, InterpreReportReadActivity.class);
                // Passes "DetectionAssistance" both as the report type and as the url extra; the
                // report screen uses these to choose what it loads.
                intent.putExtra("type", "DetectionAssistance");//上传报告类型 上传为接口传输 参数  查看报告类型 开启H5 地址判断
                intent.putExtra("url", "DetectionAssistance");
                intent.putExtra("weeks", "");
                startActivity(intent);

                break;
        }
    }

    /**
     * 扫一扫 功能
     */
    private void initScan() {
        // Both the camera and storage permissions must be granted before the scanner opens; if
        // they are refused, the app settings page opens with a toast.
        AndPermission.with(this)
                .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(permissions -> {
                    Intent intent = new Intent(HealthScanCheckActivity.this, CaptureActivity.class);
                    ZxingConfig config = new ZxingConfig();
                    config.setReactColor(R.color.check_function);
                    config.setFrameLineColor(R.color.text999999);
                    config.setScanLineColor(R.color.check_function);
                    config.setFullScreenScan(false);
                    intent.putExtra("zxingConfig", config);

                    startActivityForResult(intent, REQUEST_CODE_SCAN);

                })
                .onDenied(permissions -> {
                    Uri packageURI = Uri.parse("package:" + HealthScanCheckActivity.this.getPackageName());
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    HealthScanCheckActivity.this.startActivity(intent);
                    Toast.makeText(HealthScanCheckActivity.this, "没有权限无法扫描", Toast.LENGTH_LONG).show();
                }).start();

    }

    // SN码拿到 蓝牙地址
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan with our request code is handled; a cancelled scan returns
        // without any message.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "onActivityResult: content=" + content);
                    Log.e(TAG, "onActivityResult: json 是否合法:" + CommonUtils.isGoodGson(content, BleInfo.class));
                }
                if (!TextUtils.isEmpty(content)) {
                    // First format: a QR code whose text parses as BleInfo JSON. Its code and name
                    // go into BleDataHolder, and the code goes to postBleMac. A JSON object
                    // without a code is ignored.
                    if (CommonUtils.isGoodGson(content, BleInfo.class)) {
                        BleDataHolder.setMainPage(true);
                        BleInfo bleInfo = JSON.parseObject(content, BleInfo.class);
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onActivityResult: bleInfo.getCode()=" + bleInfo.getCode());
                        }
                        if (bleInfo.getCode() != null) {
                            BleDataHolder.setSnCode(bleInfo.getCode());
                            BleDataHolder.setSnName(bleInfo.getName());
                            presenter.postBleMac(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), bleInfo.getCode());
                        }
                    }
                    // 製造網址
                    else {
                        Uri uriX = Uri.parse(content);
                        // Second format: a URI that carries the device code as the "code" query
                        // parameter; for example, a query of code=A1 gives valueA "A1". Opaque
                        // URIs are skipped because getQueryParameter throws on them. Only the code
                        // is stored here; the name comes later from showBleMacSuccess.
                        String valueA = uriX.isHierarchical() ? uriX.getQueryParameter("code") : null;// 这里的code  为设备编号
                        if (!TextUtils.isEmpty(valueA)) {
                            BleDataHolder.setSnCode(valueA);
                            presenter.postBleMac(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), valueA);
                        }
                    }
                } else {
                    // Only empty scan content shows this error. Content that fits neither format
                    // is dropped with no message.
                    T.showShortCenter(HealthScanCheckActivity.this, "二维码有误!");
                }
            }
        }
    }


    //蓝牙扫描 bluetoothAddress
    @Override
    public void showBleMacSuccess(BleMacAddress macAddress) {
        // Only an address that passes the format check is stored in BLEHandler and used to start
        // the check. Otherwise the user is asked to scan again and no connection is tried.
        if (BluetoothUtils.checkBluetoothAddress(macAddress.getBluetooh())) {
            BleDataHolder.setSnName(macAddress.getName());
            BLEHandler.setMacAddress(macAddress.getBluetooh());
            if (ApiConstants.isDebug) {
                Log.e(TAG, "showBleMacSuccess: macAddress=" + macAddress);
            }
            dialog.show();
            presenter.startCheck(HealthScanCheckActivity.this);
        } else {
            T.showShort(ApplicationLike.Companion.getMContext(), "蓝牙地址不正确，请重新扫描");
        }
    }

    @Override
    public void showBleMacFail(String msg) {
    }

    @Override
    public void bleConnected(int state) {
        // The toast and the jump to the project screen (handler case 1) happen only when
        // BleDataHolder marks this as the main page.
        if (BleDataHolder.getMain()) {
            T.showShortCenter(HealthScanCheckActivity.this, "蓝牙已连接!");
        }
        Message message = Message.obtain();
        message.what = 1;
        mHandler.sendMessage(message);
    }

    @Override
    public void bleConnectFailed(int code, String msg) {
        // The loading dialog is hidden at once, and the retry dialog is left to handler message 3.
        dialog.dismiss();
        Message message = Message.obtain();
        message.what = 3;
        mHandler.sendMessage(message);
    }

    @Override
    public void bleDisconnected() {
        Message message = Message.obtain();
        message.what = 4;
        mHandler.sendMessage(message);
    }

    @Override
    public void showCheckInterrupt(String errInfo) {
        Message message = Message.obtain();
        Bundle bundle = new Bundle();
        // Appending "" stores a null errInfo as the text "null" instead of null. Handler case 5
        // only hides the loading dialog and does not read this value.
        bundle.putString("errInfo", errInfo + "");
        message.setData(bundle);
        message.what = 5;
        mHandler.sendMessage(message);
    }

    @Override
    protected void onDestroy() {
        // Clears the loading dialog and drops the retry dialog, dismissing it first if it is
        // showing. It also stops the animation.
        super.onDestroy();
        if (ApiConstants.isDebug) {
            Log.e(TAG, "onDestroy: 444444444444444");
        }
        if (dialog != null) {
            dialog.setNull();
        }
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = null;
        }
        stopAllAnim();
        finish();
    }

    /**
     * Handler
     */
    static class MyHandler extends Handler {
        private WeakReference<HealthScanCheckActivity> weakReference;

        public MyHandler(HealthScanCheckActivity activity) {
            weakReference = new WeakReference<HealthScanCheckActivity>(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final HealthScanCheckActivity activity = weakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1://建立蓝牙连接
                        activity.isChectioned = true;
                        activity.dialog.dismiss();
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "handleMessage: 连接成功");
                        }
                        // A connection made while this screen is not the main page only updates
                        // state and hides the dialog; no new screen opens.
                        if(BleDataHolder.getMain()){
                            Intent intent = new Intent(activity, HealthCheckProjectActivity.class);
                            activity.startActivity(intent);
                        }
                        return;
                    case 3://连接失败
                        activity.dialog.dismiss();
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "handleMessage:连接失败 ");
                        }
                        activity.isChectioned = false;
                        if (activity.confirmDialog != null) {
                            // If the retry dialog is already showing, only its text is changed, so
                            // show is not called twice on the same dialog.
                            if (activity.confirmDialog.isShowing()) {
                                activity.confirmDialog.setContent("蓝牙连接失败，请重新连接").setCancel("返回")
                                        .setSure_Double("连接").setContentSize2(18);
                            } else {
                                activity.confirmDialog.setContent("蓝牙连接失败，请重新连接").setCancel("返回")
                                        .setSure_Double("连接").setContentSize2(18).show();
                            }
                        }
                        if (activity.dialog != null) {
                            activity.dialog.dismiss();
                        }
                        return;
                    // A disconnect marks from as FROM_AUTO_CONN and immediately starts a new check,
                    // which reconnects.
                    case 4:
                        activity.from = BConstants.FROM_AUTO_CONN;
                        activity.dialog.dismiss();
                        // Reconnection reuses the address already stored in BLEHandler, so no new
                        // lookup is made.
                        activity.presenter.startCheck(activity);
                        return;
                    case 5:
                        activity.dialog.dismiss();
                        return;
                    default:
                }
            }
        }
    }
}
