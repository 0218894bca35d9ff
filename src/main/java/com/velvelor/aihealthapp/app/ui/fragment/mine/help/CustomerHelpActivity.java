/*
 * Shows a customer-service help page in an X5 web view, with back handling that steps through web
 * history and a button that offers to dial a support number. bindView sets up the toolbar and
 * creates the loading dialog; initData calls dialog.show(), so bindView must run first, and then
 * builds the confirm dialog and loads the page through initWebView. The chrome client hides the
 * loading dialog when progress reaches 100. url holds the start address and currentUrl the last
 * address the web view client intercepted; both back handlers compare them to choose between
 * closing the activity and going back in history. Choosing position 1 in the confirm dialog leads
 * through the CALL_PHONE permission request to the dialer.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.help;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.views.dialog.ConfirmDialog;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.utils.X5WebView;
import com.luck.picture.lib.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class CustomerHelpActivity extends BaseActivity {
    private final static String TAG = "CustomerHelpActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(com.velvelor.aihealthapp.R.id.webview)
    X5WebView webView;
    /**
     * Start address, set in initData; when it equals currentUrl the user has not followed a link,
     * so back closes the activity.
     */
    private String url = "";
    /**
     * Written only in initData and shouldOverrideUrlLoading, so going back in the web view does
     * not change it.
     */
    private String currentUrl = "";

    /**
     * Loading indicator shown before the first load and before each back navigation, and hidden by
     * the chrome client at 100 percent progress.
     */
    private LodingDialog dialog;
    /**
     * Built in initData, so onViewClicked needs initData to have run; set to null in onDestroy.
     */
    private ConfirmDialog confirmDialog;

    @Override
    protected void attachView() {

    }

    @Override
    protected void detachView() {
        // The dialog is assigned in bindView, so this call expects bindView to have run.
        dialog.setNull();
    }

    @Override
    public int getContentLayout() {
        return com.velvelor.aihealthapp.R.layout.activity_customer_help;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(com.velvelor.aihealthapp.R.mipmap.back);
        // Worked case: url is page A and the user follows a link to B, so currentUrl becomes B.
        // Pressing navigation then shows the loading dialog and calls goBack. When there is no
        // history, or still on A, the activity finishes.
        toolbar.setNavigationOnClickListener(v -> {
            if (url.equals(currentUrl)) {
                finish();
            }else{
                if (webView.canGoBack()) {
                    dialog.show();
                    webView.goBack();
                    webView.goBack();
                } else {
                    finish();
                }
            }


        });
        mImmersionBar.
                statusBarDarkFont(true).
                titleBar(toolbar).init();
        // The chrome client and both back handlers use this same instance.
        dialog = new LodingDialog(this, "正在加载");
    }

    @OnClick({com.velvelor.aihealthapp.R.id.callUser})
    public void onViewClicked(View view) {
        if (view.getId() == com.velvelor.aihealthapp.R.id.callUser) {
            // Reuses the single confirm dialog, giving it the call hint, a call button and a
            // cancel button; the user's choice returns through the callback set in initData.
            confirmDialog.setContent(getResources().getString(com.velvelor.aihealthapp.R.string.mine_help_callphonehint))
                    .setContentSize2(18)
                    .setSure_Double(getResources().getString(com.velvelor.aihealthapp.R.string.mine_help_callphone), "#4A90E2", 20)
                    .setCancel(getResources().getString(com.velvelor.aihealthapp.R.string.cancel), "#666666", 20)
                    .setVisibleDouble(true)
                    .show();
        }


    }


    private void tonotReceiveCode() {
        Intent intent = new Intent(this, HealthNotReceiveHelpActivity.class);
        startActivity(intent);
    }


    private void toHealthCheck() {
        Intent intent = new Intent(this, HealthCheckHelpActivity.class);
        startActivity(intent);
    }


    @SuppressLint("CheckResult")
    private void callCustomer() {
        // requestEachCombined emits one combined Permission for the listed permissions, and
        // granted is true only if all of them were granted.
        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity instance
        rxPermissions.requestEachCombined(Manifest.permission.CALL_PHONE).subscribe(permission -> {
            if (permission.granted) {
                CallPhone();
            } else {
                // On denial, opens this app's details screen, identified by the package: URI, so
                // the user can grant the permission by hand.
                Toast.makeText(this, "部分权限未打开，请设置", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        });
    }


    /**
     * ACTION_DIAL opens the dialer with the tel: number filled in; it does not place the call, so
     * CALL_PHONE is not needed for this intent itself.
     */
    private void CallPhone() {
        if (TextUtils.isEmpty("010-12345678")) {
            Toast.makeText(this, "号码不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "010-12345678");
        intent.setData(data);
        startActivity(intent);
    }

    @SuppressLint("NewApi")
    @Override
    public void initData() {
        dialog.show();
        // Position 1 is the call button and starts the permission flow; every position, including
        // cancel, then dismisses the dialog.
        confirmDialog = new ConfirmDialog(this, new ConfirmDialog.Callback() {
            @Override
            public void callback(int position) {
                if (position == 1) {
                    callCustomer();
                }

                confirmDialog.dismiss();
            }
        });

        // Both fields start equal, so back closes the activity until the web view client records a
        // different address.
        url = "https://help.example/HybridReport/index.html#/CustomerService";
        currentUrl = "https://help.example/HybridReport/index.html#/CustomerService";
        initWebView();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void initWebView() {
        if (ApiConstants.isDebug) {
            Log.e(TAG, "initWebView: " + "url=" + url);
        }
        // Covers both the first load and back navigation, since both show the dialog before
        // loading.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    dialog.dismiss();
                }
            }
        });
        WebSettings mWebSetting = webView.getSettings();
        //支持javascript
        mWebSetting.setJavaScriptEnabled(true);
        mWebSetting.setPluginState(WebSettings.PluginState.ON);
        mWebSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebSetting.setUseWideViewPort(true);//图片手机适配
        mWebSetting.setBlockNetworkImage(false);
        mWebSetting.setAllowFileAccess(false);
        mWebSetting.setSavePassword(false);
        mWebSetting.setAllowUniversalAccessFromFileURLs(true);
        // 支持 缩放
        mWebSetting.setSupportZoom(true);
        mWebSetting.setAppCacheEnabled(true);
        mWebSetting.setDatabaseEnabled(true);
        mWebSetting.setLoadWithOverviewMode(true);

        mWebSetting.setCacheMode(0);
        mWebSetting.setDomStorageEnabled(true);

        //设置此属性，可任意比例缩放
        mWebSetting.setBuiltInZoomControls(true);
        mWebSetting.setGeolocationEnabled(true);

        // Keeps page text at 100 percent, whatever the system font scale.
        mWebSetting.setTextZoom(100);
        //缓存相关设置
        mWebSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        mWebSetting.setSaveFormData(true);
        mWebSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSetting.setLoadsImagesAutomatically(true);
        mWebSetting.setSupportMultipleWindows(true);
        mWebSetting.setAllowContentAccess(false);
        mWebSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //默认

        // Records each intercepted address in currentUrl and loads it in this same view; returning
        // true tells the view the load is already handled.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                currentUrl = url;
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // On a certificate error the load is cancelled, so that page does not open.
                sslErrorHandler.cancel();
                //处理https请求
            }
        });


        if (webView.canGoBack()) {
            webView.goBack();//返回上一页面
        }
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the toolbar handler. Returning true consumes the key after going back in web
        // history; in the other cases the key goes to super. When still on the start page,
        // finish() runs and control also reaches the final super call.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (url.equals(currentUrl)) {
                finish();
            } else {
                if (webView.canGoBack()) {
                    dialog.show();
                    webView.goBack();//返回上一页面
                    webView.goBack();//返回上一页面
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a visible confirm dialog before dropping the reference, so no window is left
        // attached to the closing activity.
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = null;
        }
        // removeAllViews and then destroy release the web view; it must not be used after this
        // point.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        finish();
    }
}
