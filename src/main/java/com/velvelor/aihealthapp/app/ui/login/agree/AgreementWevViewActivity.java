/*
 * Shows the app's privacy page in an X5 web view under a toolbar whose back arrow closes the
 * screen. bindView sets up the toolbar, status bar and loading dialog, and initData relies on it
 * having run, since it shows that dialog before configuring and loading the page. The chrome
 * client hides the dialog when progress reaches 100. Links tapped in the page open in the same
 * view, a certificate error cancels the load, and onDestroy dismisses the dialog and tears down
 * the web view.
 */
package com.velvelor.aihealthapp.app.ui.login.agree;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.utils.X5WebView;
import com.luck.picture.lib.R;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

//权限声明
public class AgreementWevViewActivity extends BaseActivity {

    private static final String TAG = "AgreementWevViewActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.velvelor.aihealthapp.R.id.webview)
    X5WebView webView;
    /**
     * Set in initWebView just before the page is loaded.
     */
    private String url = "";
    /**
     * Created in bindView, shown in initData, and dismissed either when loading reaches 100
     * percent or in onDestroy.
     */
    private LodingDialog dialog;// 加载框

    /**
     * This screen has no presenter, so there is nothing to attach here or detach below.
     */
    @Override
    protected void attachView() {

    }

    @Override
    protected void detachView() {

    }

    @Override
    public int getContentLayout() {
        return com.velvelor.aihealthapp.R.layout.activity_agreement_wev_view;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(com.velvelor.aihealthapp.R.mipmap.back);
        toolbar.setNavigationOnClickListener(v -> finish());
        // Dark status-bar icons suit a light toolbar, and titleBar keeps the toolbar from sitting
        // under the status bar.
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();

        // Must exist before initData runs, because initData calls show on it straight away.
        dialog = new LodingDialog(AgreementWevViewActivity.this, "正在加载");

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void initData() {
        // Shown first so the user sees it during the whole load; the chrome client set up in
        // initWebView hides it.
        dialog.show();
        initWebView();

    }


    @SuppressLint("LongLogTag")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void initWebView() {

        url = "https://app.example/_app/ai_privacy.html";
        // The address is logged only when the debug flag is on.
        if (ApiConstants.isDebug) Log.e(TAG, "initWebView: url=" + url);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // Progress runs from 0 to 100 and the dialog is hidden only at exactly 100. If a
                // load never completes, the dialog stays up until onDestroy.
                if (i == 100) dialog.dismiss();
            }
        });
        WebSettings mWebSetting = webView.getSettings();
        mWebSetting.setJavaScriptEnabled(true);
        mWebSetting.setPluginState(WebSettings.PluginState.ON);
        mWebSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebSetting.setUseWideViewPort(true);
        mWebSetting.setBlockNetworkImage(false);
        // File and content URIs are both turned off, so this view can only show network pages.
        mWebSetting.setAllowFileAccess(false);   //设置是否允许WebView使用File协议
        mWebSetting.setAllowUniversalAccessFromFileURLs(true);
        mWebSetting.setSupportZoom(true);  //支持缩放
        mWebSetting.setAppCacheEnabled(true);
        mWebSetting.setDatabaseEnabled(true);
        mWebSetting.setLoadWithOverviewMode(true);
        // Every load fetches the page from the network instead of the HTTP cache, so edits to the
        // page show up at once.
        mWebSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSetting.setDomStorageEnabled(true);
        mWebSetting.setBuiltInZoomControls(true);
        mWebSetting.setGeolocationEnabled(true);   // 开启Geolocation
        mWebSetting.setTextZoom(100);
        mWebSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        mWebSetting.setSaveFormData(true);   //保存表单数据
        mWebSetting.setJavaScriptCanOpenWindowsAutomatically(true);  //可以自动打开窗口
        mWebSetting.setLoadsImagesAutomatically(true);  //自动加载图片
        mWebSetting.setSupportMultipleWindows(true);
        mWebSetting.setAllowContentAccess(false);
        mWebSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                webView.loadUrl(s);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling stops the load on any certificate problem, so such a page is not
                // shown.
                sslErrorHandler.cancel();
            }
        });
        if (webView.canGoBack()) webView.goBack();
        webView.loadUrl(url);

    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window does not outlive the activity.
        if (dialog != null) dialog.dismiss();
        super.onDestroy();
        if (webView != null) {
            // Child views are removed first and then destroy frees the web view; the view must not
            // be used after this.
            webView.removeAllViews();
            webView.destroy();
        }
        finish();
    }


}
