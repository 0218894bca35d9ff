/*
 * Shows one web page, either a report to read or a detection-help page, chosen by the type intent
 * extra. bindView sets up the toolbar and shows the loading dialog. initData picks the title and
 * URL and then calls initWebView, which applies the same settings and clients as the weekly report
 * screen and loads the page. The dialog closes when loading reaches 100 percent, and onDestroy
 * destroys the web view.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.interprete;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.ui.fragment.home.HomeContract;
import com.velvelor.aihealthapp.app.ui.fragment.home.HomePresenter;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.utils.X5WebView;
import com.luck.picture.lib.R;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class InterpreReportReadActivity extends BaseActivity<HomePresenter> implements HomeContract.homeView {
    private static final String TAG = "InterpreReportReadActivity";
    @BindView(com.velvelor.aihealthapp.R.id.webview)
    X5WebView webView;

    @BindView(com.velvelor.aihealthapp.R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * type comes from the intent; url stays empty when type matches neither branch in initData,
     * and that empty address is what gets loaded.
     */
    private String type = "", url = "";
    private LodingDialog dialog;

    /**
     * Nothing to attach, because this screen makes no presenter calls.
     */
    @Override
    protected void attachView() {

    }

    @Override
    protected void detachView() {
        // Releases the dialog created in bindView, so bindView must have run before this.
        dialog.setNull();
    }

    @Override
    public int getContentLayout() {
        return com.velvelor.aihealthapp.R.layout.activity_interpre_read_report;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        //顶部返回得标题栏
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(com.velvelor.aihealthapp.R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
        dialog = new LodingDialog(this, "正在加载");
        // Shown before initData starts the load and dismissed by onProgressChanged.
        dialog.show();
    }

    @Override
    @SuppressLint("NewApi")
    public void initData() {
        type = getIntent().getStringExtra("type");
        // read takes the full URL from the url extra. Both branches hide the week label because
        // this screen has no week list.
        if (type.equals("read")) {
            tv_title.setText("解读报告");
            url = getIntent().getStringExtra("url");
            tv_week.setVisibility(View.GONE);
        } else if (type.equals("DetectionAssistance")) {
            tv_week.setVisibility(View.GONE);
            tv_title.setText("检测帮助");
            // Only a path comes in the extra, and the host is chosen by two flags: with is9001
            // set, debug builds use the dev host and other builds the test host; otherwise the
            // production host is used.
            url = (ApiConstants.is9001 ? (ApiConstants.isDebug ? "http://dev-report.example/HybridReport/index.html#/" : "http://test-report.example/HybridReport/index.html#/") : "http://report.example/HybridReport/index.html#/") + getIntent().getStringExtra("url");
        }


        // Must run after url is chosen, since initWebView loads url at its end.
        initWebView();

    }

    /**
     * Same setup as the weekly report screen: JavaScript and DOM storage on, file and content
     * access off, no cache and zoom enabled.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void initWebView() {

        webView.clearFormData();
        WebSettings mWebSetting = webView.getSettings();
        mWebSetting.setJavaScriptEnabled(true);
        mWebSetting.setPluginState(WebSettings.PluginState.ON);
        mWebSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebSetting.setUseWideViewPort(true); //将图片调整到适合webview的大小
        mWebSetting.setAllowFileAccess(false);// 禁止访问文件
        mWebSetting.setAllowUniversalAccessFromFileURLs(false);
        mWebSetting.setSupportZoom(true);   //支持缩放
        mWebSetting.setLoadWithOverviewMode(true);  // 缩放至屏幕的大小
        //不使用缓存
        mWebSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSetting.setDomStorageEnabled(true); //DOM Storage
        // 设置出现缩放工具 是否使用WebView内置的缩放机制
        mWebSetting.setBuiltInZoomControls(true);// 设置是否支持缩放
        mWebSetting.setGeolocationEnabled(true);// 启用地理定位
        mWebSetting.setTextZoom(100);
        mWebSetting.setAppCacheMaxSize(Long.MAX_VALUE);

        //不保存密码，保存表单数据
        mWebSetting.setSavePassword(false);
        mWebSetting.setSaveFormData(true);
        mWebSetting.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        mWebSetting.setLoadsImagesAutomatically(true); //支持自动加载图片
        mWebSetting.setSupportMultipleWindows(true);
        mWebSetting.setAllowContentAccess(false);

        mWebSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 适配https，Android5.0以后默认不支持混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSetting.setMixedContentMode(2);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            @SuppressLint("LongLogTag")
            public void onProgressChanged(WebView view, int newProgress) {
                // The loading dialog closes only at 100 percent.
                if (newProgress == 100) {
                    if (ApiConstants.isDebug)
                    Log.e(TAG, "onProgressChanged: webView 加载成功 success!!!" + view.getUrl());
                    dialog.dismiss();
                } else {
                    if (ApiConstants.isDebug)
                    Log.e(TAG, "onProgressChanged: webView 加载中");
                }
            }


        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                // Keeps every followed link inside this view by loading it here and returning
                // true.
                view.loadUrl(s);
                return true;
            }


            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                return super.shouldInterceptRequest(webView, s);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Aborts the load whenever the certificate check fails.
                sslErrorHandler.cancel();

            }
        });

        webView.loadUrl(url);

    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, then the web view's children are removed and the view is
        // destroyed to free its resources.
        super.onDestroy();
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        finish();
    }
}
