/*
 * Turns a scanned QR text into a device lookup, connects to that device over Bluetooth and lets
 * the user bind it to their account. initData reads the text either as BleInfo JSON or as a URI
 * with a code query parameter, then asks the presenter for the device's Bluetooth MAC.
 * showBleMacSuccess stores the result, fills in the device details and starts connBle. Connection
 * callbacks post delayed messages to MyHandler, which switches the single qr_code button between
 * the add and reconnect labels and swaps the success and error panels. The button's current label
 * decides what a tap does, and bind results arrive through showBindDevSuccess or showBindDevFail.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.device;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.ble.c.BleDataHolder;
import com.velvelor.aihealthapp.app.ble.service.BLEHandler;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.fragment.mine.MineAllContract;
import com.velvelor.aihealthapp.app.ui.fragment.mine.MineAllPresenter;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.bean.BleInfo;
import com.velvelor.aihealthapp.modle.bean.BleMacAddress;
import com.velvelor.aihealthapp.utils.CommonUtils;

import java.lang.ref.WeakReference;

public class DeviceBindActivity extends BaseActivity<MineAllPresenter> implements MineAllContract.mView {


    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_showDevice)
    ImageView iv_showDevice;
    @BindView(R.id.tv_device_name)
    TextView tv_device_name;
    @BindView(R.id.et_device_num)
    TextView tv_device_code;
    @BindView(R.id.qr_code)
    TextView qr_code;
    @BindView(R.id.device_status)
    TextView deviceStatus;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    @BindView(R.id.ll_success)
    LinearLayout ll_success;


    /**
     * The field initializer creates the presenter during construction, before initData calls it.
     */
    private MineAllPresenter presenter = new MineAllPresenter();
    private ApiService apiService;
    /**
     * Holds the device returned by the MAC lookup. It stays null until showBleMacSuccess runs, so
     * an add tap before then does nothing.
     */
    private BleMacAddress mDevice;
    /**
     * Created at the end of initData; the Bluetooth callbacks, onStop and onDestroy all use it, so
     * they depend on initData having run.
     */
    private MyHandler mMyHandler;
    private LodingDialog dialog;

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
        // The dialog is created in bindView, so this line relies on bindView having run before
        // detachView.
        dialog.setNull();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_device_bind;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        mImmersionBar.titleBar(toolbar)
                .statusBarDarkFont(true)
                .init();
        dialog=new LodingDialog(this,"正在获取");
    }

    @Override
    public void initData() {
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        String content = getIntent().getStringExtra("data");
        Log.e("TAG", "onActivityResult: content=" + content);
        // Empty or missing text skips the lookup, but the button is still put into the connecting
        // state below.
        if (!TextUtils.isEmpty(content)) {
            // Text that parses as BleInfo JSON supplies both the serial code and the name; any
            // other text is tried as a URI.
            if (CommonUtils.isGoodGson(content, BleInfo.class)) {
                BleDataHolder.setMainPage(true);
                BleInfo bleInfo = JSON.parseObject(content, BleInfo.class);
                if (ApiConstants.isDebug) {
                    Log.e("TAG", "onActivityResult: bleInfo.getCode()=" + bleInfo.getCode());
                }
                // A JSON payload without a code sends no lookup.
                if (bleInfo.getCode() != null) {
                    BleDataHolder.setSnCode(bleInfo.getCode());
                    BleDataHolder.setSnName(bleInfo.getName());
                    presenter.postBleMac(apiService, "", Constants.getToken(), bleInfo.getCode());
                }
            } else {
                // For a URI whose query is code=A1, the code is A1. getQueryParameter throws on
                // opaque URIs, so it is called only when the URI is hierarchical; an opaque one
                // yields null and no lookup.
                Uri uri = Uri.parse(content);
                String code = uri.isHierarchical() ? uri.getQueryParameter("code") : null;
                if(!TextUtils.isEmpty(code)){
                    BleDataHolder.setSnCode(code);
                    presenter.postBleMac(apiService, "", Constants.getToken(), code);
                }
            }
        }
        // The button starts disabled with the connecting label until a Bluetooth callback enables
        // it again.
        qr_code.setText("蓝牙连接中…");
        qr_code.setEnabled(false);
        mMyHandler = new MyHandler(this);
    }

    /**
     * 绑定设备
     */
    @OnClick(R.id.qr_code)
    public void bindDevice() {
        // The visible label doubles as the screen's state: add, reconnect or back. Any other
        // label, such as the connecting text, makes the tap do nothing.
        String qrStr = qr_code.getText().toString();
        if (qrStr.equals("添加设备")) {
            if (mDevice != null) {
                // A bind request is sent only when the MAC lookup has returned a device.
                presenter.postBindDevice(apiService, Constants.getToken(), mDevice.getCode());
            }
        } else if (qrStr.equals("重新连接该设备")) {
            deviceNormal();
            connBle();
        } else if (qrStr.equals("返回")) {
            finish();
        }

    }

    @Override
    public void showBindDevSuccess() {
        dialog.dismiss();
        Intent intent=new Intent(this,MyDeviceActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void showBindDevFail(String data) {
        dialog.dismiss();
        // The reason is read from the looked-up device's band status. Status 2 (added by someone
        // else) and status 3 (already added by this user) each switch the button to back and show
        // a message; other values leave the screen unchanged.
        if (mDevice.getBand_status().equals("2")) {
            qr_code.setText("返回");
            deviceStatus.setText("该设备已被别人添加，如果是您的设备，请联系客服");
        } else if (mDevice.getBand_status().equals("3")) {
            qr_code.setText("返回");
            deviceStatus.setText("您已添加过该设备，不可重复添加");
        }
    }

    @Override
    public void showBleMacSuccess(BleMacAddress mac) {
        dialog.dismiss();
        // The success panel is shown even if the result is null; in that case no device details
        // are filled in and no connection is attempted.
        ll_error.setVisibility(View.GONE);
        ll_success.setVisibility(View.VISIBLE);
        if (mac != null) {
            // The MAC is stored in BLEHandler before connBle runs, because connBle reads it back
            // from there.
            BLEHandler.setMacAddress(mac.getBluetooh());
            mDevice = mac;
            deviceNormal();
            connBle();
        }
    }

    @Override
    public void showBleMacFail(String data) {
    }

    /**
     * 设备正常
     */
    private void deviceNormal() {
        ll_error.setVisibility(View.GONE);
        ll_success.setVisibility(View.VISIBLE);
        // Needs mDevice to be set. Every path here runs after showBleMacSuccess has stored it,
        // since the reconnect label appears only after connBle.
        tv_device_name.setText("设备名称:\t" + mDevice.getName());
        tv_device_code.setText("设备编号:\t" + mDevice.getCode());
        // DATA caching keeps the downloaded source image on disk for later loads of the same URL.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(this)
                .asDrawable()
                .load(mDevice.getEq_img_url())
                .apply(options)
                .into(iv_showDevice);
    }

    /**
     * 连接蓝牙
     */
    private void connBle() {
        qr_code.setText("蓝牙连接中…");
        qr_code.setEnabled(false);
        // The callbacks do not touch views. They post to mMyHandler after a one-second delay, and
        // it updates the screen on the looper it was created with.
        BLEHandler.getInstance().connBle(BLEHandler.getMacAddress(), new BLEHandler.BLEConnListener() {
            @Override
            public void connected(int state) {
                Log.e("==", "connected: state=" + state);
                // Message 1 means connected, while both a failed connection and a disconnection
                // post message 2.
                mMyHandler.sendEmptyMessageDelayed(1, 1000);
            }

            @Override
            public void connectFailed(int code, String msg) {
                Log.e("==", "connectFailed: code=" + code + ",msg =" + msg);
                mMyHandler.sendEmptyMessageDelayed(2, 1000);
            }

            @Override
            public void disconnected() {
                mMyHandler.sendEmptyMessageDelayed(2, 1000);
                Log.e("==", "disconnected: disconnected");
            }

        });
    }

    /**
     * Static and holding only a weak reference, so a pending delayed message does not keep a
     * finished activity alive.
     */
    private static class MyHandler extends Handler {
        private WeakReference<DeviceBindActivity> mWeakReference;

        public MyHandler(DeviceBindActivity activity) {
            mWeakReference = new WeakReference<DeviceBindActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DeviceBindActivity mainActivity = mWeakReference.get();
            switch (msg.what) {
                case 1:
                    if (mainActivity != null) {
                        // qr_code may already be null if the views were unbound while a message
                        // was waiting.
                        if (mainActivity.qr_code != null) {
                            mainActivity.qr_code.setText("添加设备");
                            mainActivity.qr_code.setEnabled(true);
                        }
                        mainActivity.deviceNormal();
                    }
                    break;
                case 2:
                    if (mainActivity != null) {
                        if (mainActivity.qr_code != null) {
                            mainActivity.qr_code.setText("重新连接该设备");
                            mainActivity.qr_code.setEnabled(true);
                        }
                        mainActivity.connectFail();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mMyHandler.removeCallbacks(null);
    }

    /**
     * 设备异常
     */
    private void connectFail() {
        // Shows the error panel and replaces the device picture with the bundled failure image.
        ll_error.setVisibility(View.VISIBLE);
        ll_success.setVisibility(View.GONE);

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(this)
                .asDrawable()
                .load(R.mipmap.bind_fail)
                .apply(options)
                .into(iv_showDevice);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending connection message so none reaches the activity after it is
        // destroyed.
        mMyHandler.removeCallbacksAndMessages(null);
    }
}
