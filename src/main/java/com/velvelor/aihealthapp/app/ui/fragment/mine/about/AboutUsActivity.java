/*
 * Shows the about screen: a toolbar whose back icon closes the activity, the installed version
 * name, and tappable rows that copy a fixed text to the clipboard, open the agreement or privacy
 * page in WebViewActivity, or trigger the Beta upgrade check. ButterKnife injects the views from
 * activity_about_us and wires the click methods. bindView sets up the toolbar and status bar, and
 * initData fills the version label.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.about;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.WebViewActivity;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.utils.T;
import com.tencent.bugly.beta.Beta;

public class AboutUsActivity extends  BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_version)
    TextView mVersion;

    @Override
    protected void attachView() {

    }

    @Override
    protected void detachView() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        //初始化Toolbar
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the up arrow is enabled only when an action bar
        // is present.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });

        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
    }

    @Override
    public void initData() {
        PackageManager manager;
        PackageInfo info;
        manager = this.getPackageManager();
        try {
            // Flags 0 asks only for the basic package record of this app; with a versionName of
            // 1.2.0 the label reads Version1.2.0, since no space is added.
            info = manager.getPackageInfo(this.getPackageName(), 0);
            mVersion.setText("Version" + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.rl_weixin,R.id.rl_yhxy,R.id.rl_yszc})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.rl_weixin:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip is created with a null label, and the toast that confirms the copy is
                // centred on screen.
                cm.setPrimaryClip(ClipData.newPlainText(null, "AI健康"));
                T.showShortCenter(this,"复制成功");
                break;
            case R.id.rl_yhxy:
                WebViewActivity.runActivity(this, "https://app.example/_app/agreement.html", "用户协议");
                break;
            case R.id.rl_yszc:
                WebViewActivity.runActivity(this, "https://app.example/_app/ai_privacy.html", "隐私政策");
                break;
                default:
                    break;
        }
    }

    @OnClick(R.id.ll_version)
    public void checkout(){
        Beta.checkUpgrade();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
