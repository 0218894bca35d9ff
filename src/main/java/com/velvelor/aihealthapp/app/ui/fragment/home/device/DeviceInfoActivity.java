/*
 * Shows one bound device's name, code, bind time and picture, taken from a MyDevice in the
 * launching intent. It offers two actions: opening DeviceQRActivity with the device's QR image
 * URL, or asking MineAllPresenter to unbind the device by its code. Presenter results come back
 * through the MineAllContract.mView methods. A successful unbind returns to MyDeviceActivity, and
 * a successful bind posts an EventBus event and requests the device list again. A fetched list
 * replaces the held device with its first entry and posts a refresh event. Every callback
 * dismisses the loading dialog created in bindView, so bindView must run before any of them.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.fragment.mine.MineAllContract;
import com.velvelor.aihealthapp.app.ui.fragment.mine.MineAllPresenter;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.bean.DeviceList;
import com.velvelor.aihealthapp.modle.bean.MyDevice;
import com.velvelor.aihealthapp.modle.event.EventDev;
import com.velvelor.aihealthapp.modle.event.EventIsBindFirst;

import org.simple.eventbus.EventBus;

public class DeviceInfoActivity extends BaseActivity<MineAllPresenter> implements MineAllContract.mView {
    private static final String TAG = "DeviceInfoActivity";
    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_showDevice)
    ImageView iv_showDevice;
    @BindView(R.id.tv_device_name)
    TextView tv_device_name;
    @BindView(R.id.et_device_num)
    TextView tv_device_code;
    @BindView(R.id.tv_bind_time)
    TextView tv_device_data;
    @BindView(R.id.unBindDev)
    TextView unBindDev;
    private MineAllPresenter presenter = new MineAllPresenter();
    private ApiService apiService;
    /**
     * The device on screen, or null when the intent has no "deviceInfo" extra; showMyDevSuccess
     * may later replace it with the first device of a fetched list.
     */
    private MyDevice device = null;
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
        dialog.setNull();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_device_info;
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
        mImmersionBar
                .titleBar(toolbar)
                .statusBarDarkFont(true)
                .init();

        // Until this line the dialog is null, and initUIData and each presenter callback call show
        // or dismiss on it.
        dialog = new LodingDialog(this, "正在获取");
    }

    @Override
    public void initData() {
        // The extra is the MyDevice that MyDeviceActivity puts under "deviceInfo" when an item is
        // tapped; a missing extra yields null and skips all display below.
        device = (MyDevice) getIntent().getSerializableExtra("deviceInfo");
        // The Retrofit service built here is the first argument of both presenter requests in this
        // activity.
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        if (device != null) {
            // Each label is fixed text, a tab, then the value; string concatenation turns a null
            // value into the text "null".
            tv_device_name.setText("设备名称:\t" + device.getName());
            tv_device_code.setText("设备编号:\t" + device.getCode());
            tv_device_data.setText("绑定时间:\t" + device.getAdd_date());

            // DiskCacheStrategy.DATA keeps the downloaded source bytes on disk, so showing the
            // same image URL again can be served from the cache.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA); //图片缓存策略

            Glide.with(this)
                    .asDrawable()
                    .load(device.getEq_img_url())
                    .apply(options)
                    .into(iv_showDevice);

        }
    }

    /**
     * Requests the user's device list for the current language and token, then shows the dialog
     * that showMyDevSuccess or showMyDevFail dismisses.
     */
    private void initUIData() {
        presenter.postMyDevice(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
        dialog.show();
    }

    @OnClick(R.id.qr_code)
    public void seeQR() {
        // Only the QR image URL is passed; DeviceQRActivity reads it back under the same "qr" key.
        Intent intent = new Intent(this, DeviceQRActivity.class);
        intent.putExtra("qr", device.getQrcode_url());
        startActivity(intent);
        // Replaces the default transition with the bottom slide-in and slide-out animations.
        overridePendingTransition(R.anim.push_bottom_in, R.anim.anim_bottom_out);
    }

    @OnClick(R.id.unBindDev)
    public void toUnBindDev() {
        // Sends the unbind request with the held device's code and an empty language argument; a
        // successful result arrives in showUnBindDevSuccess.
        presenter.postUnBindDevice(apiService, "", Constants.getToken(), device.getCode());
    }

    @Override
    public void showUnBindDevSuccess() {
        // This screen is finished after starting the list, so Back does not return to the unbound
        // device; if an existing MyDeviceActivity receives the intent instead, its onNewIntent
        // requests the list again.
        Intent intent = new Intent(this, MyDeviceActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void showBindDevSuccess() {

        //矫正状态
        EventBus.getDefault().post(new EventIsBindFirst(), "event_is_bind_first");

        dialog.dismiss();
        // runOnUiThread runs the request and dialog show at once when already on the main thread,
        // and otherwise queues them there.
        runOnUiThread(() -> {
            initUIData();
        });
    }

    @Override
    public void showBindDevFail(String msg) {
        dialog.dismiss();
    }

    @Override
    public void showMyDevSuccess(DeviceList myDevice) {
        // The "event__dev" event is posted on each success, even when the list is empty. The held
        // device changes only when the list is non-null and non-empty, taking its first entry.
        dialog.dismiss();
        //刷新设备信息
        EventBus.getDefault().post(new EventDev(), "event__dev");
        if (myDevice != null && myDevice.getList() != null && !myDevice.getList().isEmpty())
            device = myDevice.getList().get(0);
    }


    /**
     * Rewrites the three labels from the held device without the prefixes initData adds; a null
     * device leaves them as they are.
     */
    private void upBindData() {
        if (device != null) {
            tv_device_name.setText("" + device.getName());
            tv_device_code.setText("" + device.getCode());
            tv_device_data.setText(device.getAdd_date());
        }
    }

    @Override
    public void showMyDevFail(String msg) {
        dialog.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
