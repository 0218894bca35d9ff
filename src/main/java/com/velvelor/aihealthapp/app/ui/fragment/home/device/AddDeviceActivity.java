/*
 * Shows a fixed list of setup steps for adding a device and starts scanning the QR code on the
 * device. Tapping the scan button asks the presenter to check Bluetooth, and only a true result in
 * showBleOpenSuccess goes on to request camera and storage permissions and open the scanner. A
 * successful scan passes its raw text to DeviceBindActivity as the "data" extra. If permissions
 * are denied, the user is sent to this app's system settings page instead. The presenter is
 * attached and detached through the base class's view hooks.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.fragment.mine.MineAllContract;
import com.velvelor.aihealthapp.app.ui.fragment.mine.MineAllPresenter;
import com.velvelor.aihealthapp.modle.bean.AddDevice;
import com.yanzhenjie.permission.AndPermission;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;

/**
 * 添加设备的页面
 * 进行二维码的扫描
 */
public class AddDeviceActivity extends BaseActivity<MineAllPresenter> implements MineAllContract.mView {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.luck.picture.lib.R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.ll_device_01)
    LinearLayout ll_device_01;
    @BindView(R.id.ll_device_02)
    LinearLayout ll_device_02;


    /**
     * The field initializer creates the presenter while the activity object is built, so it exists
     * before any lifecycle hook uses it.
     */
    private MineAllPresenter presenter = new MineAllPresenter();
    private AddDeviceAdapter adapter;
    /**
     * This list backs the adapter directly, and initAdapter fills it with the rows shown.
     */
    private ArrayList<AddDevice> data = new ArrayList<>();
    /**
     * onActivityResult compares against this code to recognise the scanner's result.
     */
    private int REQUEST_CODE_SCAN = 111;
    private ApiService apiService;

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
        return R.layout.activity_add_device;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The toolbar must be installed as the action bar before getSupportActionBar can return it
        // for the up-arrow setting.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        tvTitle.setText("添加设备");
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        // Uses dark status bar text and fits the toolbar below the status bar.
        mImmersionBar.statusBarDarkFont(true).
                titleBar(toolbar).
                init();
    }

    @Override
    public void initData() {
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        initAdapter();
    }

    @SuppressLint("NewApi")
    private void initAdapter() {
        data.add( new AddDevice("第一步：确保手机蓝牙打开",R.mipmap.tj1));
        data.add(new AddDevice("第二步：打开指夹检测设备电源开关", R.mipmap.tj2));
        data.add(new AddDevice("第三步：将指夹检测设备靠近手机", R.mipmap.tj3));
        data.add(new AddDevice("第四步：点击下方“扫码添加”，扫描设备上的二维码", R.mipmap.tj4));
        // This is a blank entry with image 0; the adapter clears the image for it, so it shows as
        // an empty last row.
        data.add(new AddDevice("", 0));
        adapter = new AddDeviceAdapter(this.data);
        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }




    @OnClick(R.id.scan_add)
    public void addDevice() {
        // The presenter reports back through showBleOpenSuccess, and scanning starts only from
        // there.
        presenter.postCheckBluetooth(this);
    }

    @Override
    public void showBleOpenSuccess(boolean bleOpen) {
        // On a false result nothing happens, so the scanner is not opened while Bluetooth is off.
        if (bleOpen){
            initScan();
        }
    }

    /**
     * 申请权限并打开扫码页面
     */
    private void initScan() {
        // AndPermission runs onGranted when the listed permissions are granted and onDenied
        // otherwise.
        AndPermission.with(this)
                .permission(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(permissions -> {
                    // Permissions are granted.
                    Intent intent = new Intent(this, CaptureActivity.class);
                    // The scanner reads this config from the "zxingConfig" extra. The colours are
                    // app resources, and full-screen scanning is turned off.
                    ZxingConfig config = new ZxingConfig();
                    config.setReactColor(R.color.check_function);
                    config.setFrameLineColor(R.color.text999999);
                    config.setScanLineColor(R.color.check_function);
                    config.setFullScreenScan(false);
                    intent.putExtra("zxingConfig", config);
                    startActivityForResult(intent, REQUEST_CODE_SCAN);
                })
                .onDenied(permissions -> {
                    // Opens this app's details page in system settings so the user can grant the
                    // refused permissions by hand.
                    Uri packageURI = Uri.parse("package:" + getPackageName());
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    Toast.makeText(this, "没有权限无法扫描", Toast.LENGTH_LONG).show();
                })
                .start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 处理二维码扫描结果
         */
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            // A scan that returns RESULT_OK with no intent is ignored.
            if (data != null) {
                //返回的文本内容
                String content = data.getStringExtra("codedContent");
                //跳入设备绑定页面
                Intent intent= new Intent(this,DeviceBindActivity.class);
                // The scanned text is passed on unparsed, and DeviceBindActivity decides whether
                // it is JSON or a URI.
                intent.putExtra("data",content);
                startActivity(intent);
            }
        }
        // An OK result for request code 100 runs the permission request and scanner again.
        if (requestCode==100&&resultCode==RESULT_OK){
            Log.e("==>>",""+resultCode);
            initScan();
        }
    }


}
