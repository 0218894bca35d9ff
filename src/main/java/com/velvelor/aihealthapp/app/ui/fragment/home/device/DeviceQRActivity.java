/*
 * Displays a device's QR image from the URL passed under the "qr" intent extra. It reuses the
 * device screen's view ids with new button labels: the qr_code button saves the image to the album
 * through DonwloadSaveImg, and the unBindDev button closes the screen. It implements
 * MineAllContract.mView and sets up a presenter, a Retrofit service and a loading dialog, as
 * DeviceInfoActivity does. No method here sends a presenter request.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.device;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.fragment.mine.MineAllContract;
import com.velvelor.aihealthapp.app.ui.fragment.mine.MineAllPresenter;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.bean.MyDevice;
import com.velvelor.aihealthapp.utils.DonwloadSaveImg;

public class DeviceQRActivity extends BaseActivity<MineAllPresenter> implements MineAllContract.mView {

    /**
     * The toolbar id comes from the picture library's R class, not the app's R.
     */
    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_showDevice)
    ImageView iv_showDevice;
    @BindView(R.id.unBindDev)
    TextView unBindDev;
    /**
     * 保存相册按钮
     */
    @BindView(R.id.qr_code)
    TextView savaAlbum;
    private MineAllPresenter presenter = new MineAllPresenter();
    private ApiService apiService;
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
        return R.layout.activity_device_qr;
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

        // The dialog is null until this line; detachView calls setNull on it.
        dialog = new LodingDialog(this, "正在获取");
    }

    @Override
    public void initData() {
        // The URL is kept only in this local, so seeQR reads the extra again.
        String device_qr = getIntent().getStringExtra("qr");
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        // The layout's button texts are replaced here, so the shared unBindDev and qr_code ids
        // read as close and save to album.
        unBindDev.setText("关闭");
        savaAlbum.setText("保存相册");
        // A null or empty URL leaves the image view without an image.
        if (!TextUtils.isEmpty(device_qr)) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA); //图片缓存策略

            Glide.with(this)
                    .asDrawable()
                    .load(device_qr)
                    .apply(options)
                    .into(iv_showDevice);
        }
    }

    @OnClick(R.id.qr_code)
    public void seeQR() {
        String device_qr = getIntent().getStringExtra("qr");
        // The URL is passed exactly as read from the intent, including when it is null or empty.
        DonwloadSaveImg.donwloadImg(this, device_qr);
    }


    @OnClick(R.id.unBindDev)
    public void toUnBindDev() {
        // Despite its name, this handler only closes the screen; no unbind request is sent.
        finish();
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
