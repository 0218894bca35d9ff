/*
 * Settings screen. initData builds the quit-confirmation dialog and an API service; tapping
 * tv_quit shows that dialog, and confirming logs out through Constants.toQuit and closes the
 * screen. The row clicks open the about, help, user info and account safety screens. As the view
 * for MineAllPresenter, showVersonSuccess receives server version data and compares it with the
 * installed versionName, then either opens an update page or shows a toast. The presenter is
 * created with the activity and attached and detached through the BaseActivity hooks.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.ble.c.BleDataHolder;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.fragment.mine.MineAllContract;
import com.velvelor.aihealthapp.app.ui.fragment.mine.MineAllPresenter;
import com.velvelor.aihealthapp.app.ui.fragment.mine.about.AboutUsActivity;
import com.velvelor.aihealthapp.app.ui.fragment.mine.help.CustomerHelpActivity;
import com.velvelor.aihealthapp.app.ui.fragment.mine.message.MineMyMessageActivity;
import com.velvelor.aihealthapp.app.ui.login.AccountSafeActivity;
import com.velvelor.aihealthapp.app.ui.updata.UpdateDialogActivity;
import com.velvelor.aihealthapp.app.views.dialog.ConfirmDialog;
import com.velvelor.aihealthapp.modle.bean.VersonData;
import com.velvelor.aihealthapp.modle.event.EventWeixinHandler;
import com.velvelor.aihealthapp.modle.weixin.WeiXin;
import com.velvelor.aihealthapp.utils.T;
import com.luck.picture.lib.R;

import java.math.BigInteger;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity<MineAllPresenter> implements MineAllContract.mView {
    /**
     * Created together with the activity, so attachView and detachView find it already in place.
     */
    private MineAllPresenter presenter = new MineAllPresenter();


    /**
     * Cached on the first changeBack call, so later calls change the same window attributes
     * object.
     */
    private WindowManager.LayoutParams lp;

    private PopupWindow popupWindow;//popupwindow对象
    @BindView(R.id.tv_title)
    TextView tv_title;
    //退出登录确认对话框
    private ConfirmDialog dialog;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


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
        return com.velvelor.aihealthapp.R.layout.activity_setting;
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(com.velvelor.aihealthapp.R.mipmap.back);
        toolbar.setNavigationOnClickListener(v1 -> finish());
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
    }

    @Override
    public void initData() {
        // Position 1 is the confirm button: it quits and finishes. Every position then dismisses
        // the dialog. The lambda reads the dialog field only after a click, by which time the
        // field is already assigned.
        dialog = new ConfirmDialog(SettingActivity.this, position -> {
            if (position == 1) {
                Constants.toQuit(SettingActivity.this);
                finish();
            }
            dialog.dismiss();
        });
        tv_title.setText(getResources().getString(com.velvelor.aihealthapp.R.string.mine_seting));
        // Built once per activity from the shared Retrofit instance.
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
    }

    private ApiService apiService;

    /**
     * Reads this package's versionName; a lookup failure propagates to showVersonSuccess, which
     * catches it.
     */
    private String getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // 获取当前应用的包信息
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        String version = packInfo.versionName;
        return version;
    }

    @OnClick({com.velvelor.aihealthapp.R.id.tv_quit})
    public void onViewClicked(View view) {
        if (view.getId() == com.velvelor.aihealthapp.R.id.tv_quit) {//退出登陆
            // Sets the dialog's text and labels on each tap before showing it in two-button mode.
            dialog.setContent(getResources().getString(com.velvelor.aihealthapp.R.string.quit))
                    .setSure_Double(getResources().getString(com.velvelor.aihealthapp.R.string.yes))
                    .setCancel(getResources().getString(com.velvelor.aihealthapp.R.string.no))
                    .setVisibleDouble(true).show();
        }
    }

    //-------------------------------------------检查版本更新--------------------------------------------------------------------

    @Override
    public void showVersonSuccess(VersonData bean) {
        // A null bean is ignored, and no message is shown.
        if (bean != null){
            try {
                // Versions compare part by part, numerically where both parts are digits. For example, server "1.3"
                // against installed "1.2.9" opens the update page. A null server version or a
                // failed lookup lands in the catch, and nothing is shown.
                if (compareVersions(bean.getVersion(), getVersionName()) > 0) {
                    showUpdatePage(bean.getVersion(), bean.getPath());
                } else {
                    T.showShort(ApplicationLike.Companion.getMContext(),"当前已是最新版本");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a positive, zero or negative result, like compareTo, for dotted version strings.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        // Runs to the longer length and pads the missing parts with "0", so "1.2" and "1.2.0"
        // compare as equal.
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i] : "0";
            String y = i < pb.length ? pb[i] : "0";
            // All-digit parts compare as numbers: "10" against "9" is greater, although string
            // order would say smaller, and BigInteger avoids overflow on long digit runs. Mixed
            // parts fall back to string order, so "2" against "2a" is smaller.
            int c = (x.matches("\\d+") && y.matches("\\d+"))
                    ? new BigInteger(x).compareTo(new BigInteger(y)) : x.compareTo(y);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    @Override
    public void showVersonFail(String msg) {

    }

    private void showUpdatePage(String versionName, String versionPath) {
        // Posted to the calling thread's looper, so the update screen starts after the current
        // callback returns.
        new Handler().post(() -> {
            Intent it = new Intent(SettingActivity.this, UpdateDialogActivity.class);
            it.putExtra("versionName", versionName);
            it.putExtra("versionPath", versionPath);
            startActivity(it);
        });
    }


    //-------------------------------------------检查版本更新--------------------------------------------------------------------


    public static final int IMAGE_SIZE = 32768; //32k


    //改变popupwindow以外的背景色
    public void changeBack(float i) {
        // Sets the whole window's alpha; changeBack(1) restores full opacity after a popup is
        // dismissed.
        if (lp == null) {
            lp = getWindow().getAttributes();
        }
        lp.alpha = i;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    // 微信分享回调事件
    @Subscriber(mode = ThreadMode.MAIN,
            tag = "event_weixin_share")
    private void onEventWeiXinShareThread(EventWeixinHandler weixinHandler) {
        // Simple EventBus delivers to this private method only events posted with the tag
        // "event_weixin_share", on the main thread.
        WeiXin weiXin = weixinHandler.getWeiXin();
        // 分享回调
        if (weiXin.getType() == 2) {
            weiXin.getErrCode();
        }
    }


    @SuppressLint("WrongConstant")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键按下时执行
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == event.ACTION_DOWN) {

            // While a popup is showing, Back dismisses it, restores the window alpha and consumes
            // the key; otherwise Back gets the default handling.
            if (popupWindow != null) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    changeBack(1);
                    return true;
                }
            } else {
                return super.onKeyDown(keyCode, event);
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    @OnClick(com.velvelor.aihealthapp.R.id.rl_about_us)
    public void goAboutUs(){
        Intent intent = new Intent(SettingActivity.this,AboutUsActivity.class);
        startActivity(intent);
    }

    @OnClick(com.velvelor.aihealthapp.R.id.rl_customer)
    public void goHelpCenter(){
        Intent intent = new Intent(SettingActivity.this, CustomerHelpActivity.class);
        startActivity(intent);
    }

    @OnClick(com.velvelor.aihealthapp.R.id.rl_user_info)
    public void goUserInfo(){
        Intent intent = new Intent(SettingActivity.this, MineMyMessageActivity.class);
        // The detail value is stored before the user info screen is started.
        BleDataHolder.setDetail(1);
        startActivity(intent);
    }

    @OnClick(com.velvelor.aihealthapp.R.id.rl_account_safe)
    public void goAccountSafe(){
        Intent intent = new Intent(SettingActivity.this, AccountSafeActivity.class);
        startActivity(intent);
    }
}
