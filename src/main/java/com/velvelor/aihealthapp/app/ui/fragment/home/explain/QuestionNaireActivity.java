/*
 * Shows a questionnaire web page in an X5 web view under a toolbar whose back arrow closes the
 * screen. A loading dialog stays up until the page reports full progress. bindView sets up the
 * toolbar and creates the dialog, and initData must run after it, because initData shows that
 * dialog before calling initWebView. initWebView picks a host from the ApiConstants flags, appends
 * the session token as a query parameter, configures the view and loads the page. The admit button
 * opens ExplainResultActivity, and onDestroy tears the web view down.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.explain;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.utils.X5WebView;
import com.luck.picture.lib.R;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class QuestionNaireActivity extends BaseActivity {
    private static final String TAG = "QuestionNaireActivity";
    @BindView(com.velvelor.aihealthapp.R.id.webview)
    X5WebView webView;
    /**
     * Empty until initWebView builds the full address, token included.
     */
    String url = "";
    /**
     * Created in bindView, shown in initData and dismissed by the progress callback; detachView
     * dereferences it, so it must exist by then.
     */
    private LodingDialog dialog;
    private ApiService apiService;

    /**
     * This id comes from the imported com.luck.picture.lib.R, while the other resources here are
     * qualified with the app's own R class.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void attachView() {

    }

    @Override
    protected void detachView() {
        dialog.setNull();
    }

    @Override
    public int getContentLayout() {
        return com.velvelor.aihealthapp.R.layout.activity_question_naire;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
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
        // mImmersionBar comes from the base class; titleBar(toolbar) lays the toolbar out under
        // the status bar, and dark font keeps the status icons readable.
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
        dialog = new LodingDialog(QuestionNaireActivity.this, "正在加载");
    }

    @OnClick({com.velvelor.aihealthapp.R.id.tv_admit})
    public void onViewClicked(View view) {
        // Only the admit id is bound, so the default branch does nothing.
        switch (view.getId()) {
            case com.velvelor.aihealthapp.R.id.tv_admit:
                startActivity(new Intent(QuestionNaireActivity.this, ExplainResultActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void initData() {
        // Shown before the page starts loading; the chrome client closes it at full progress.
        dialog.show();
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        initWebView();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void initWebView() {
        // is9001 true picks one of two hosts by isDebug, while is9001 false picks the third host
        // whatever isDebug says; for example is9001 false with isDebug true still uses the third
        // host.
        this.url = (ApiConstants.is9001 ?
                (ApiConstants.isDebug ? "http://h.app.example/questionnaire/questionnalre.html" : "http://h5.app.example/questionnaire/questionnalre.html")
                : "http://h5yw.app.example/questionnaire/questionnalre.html")
                + "?token=" + Constants.getToken();
        // The token marker is always appended above, so indexOf never returns -1 and the substring
        // cannot throw.
        if (ApiConstants.isDebug) {
            // the token is left out of the log
            Log.e(TAG, "initWebView: url=" + url.substring(0, url.indexOf("?token=")));
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only the exact value 100 dismisses the dialog; intermediate progress values
                // leave it showing.
                if (newProgress == 100) {                //加载完成
                    dialog.dismiss();
                }
            }
        });
        WebSettings mWebSetting = webView.getSettings();
        //是否支持js交互
        mWebSetting.setJavaScriptEnabled(true);
        //打开插件
        mWebSetting.setPluginState(WebSettings.PluginState.ON);
        mWebSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebSetting.setUseWideViewPort(true);
        mWebSetting.setBlockNetworkImage(false);
        //关闭文件访问
        mWebSetting.setAllowFileAccess(false);
        mWebSetting.setAllowUniversalAccessFromFileURLs(false);
        mWebSetting.setAllowFileAccessFromFileURLs(false);
        mWebSetting.setSupportZoom(true);
        //关闭密码保存
        mWebSetting.setSavePassword(false);
        mWebSetting.setAppCacheEnabled(true);
        mWebSetting.setDatabaseEnabled(true);
        mWebSetting.setLoadWithOverviewMode(true);
        // With LOAD_NO_CACHE each load goes to the network even though app cache and DOM storage
        // are enabled.
        mWebSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSetting.setDomStorageEnabled(true);
        //开启自带的缩放的工具
        mWebSetting.setBuiltInZoomControls(true);
        mWebSetting.setGeolocationEnabled(true);
        // Fixing text zoom at 100 keeps the page's font size from following the system font scale.
        mWebSetting.setTextZoom(100);
        mWebSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        mWebSetting.setSaveFormData(true);
        mWebSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSetting.setLoadsImagesAutomatically(true);

        mWebSetting.setSupportMultipleWindows(true);
        mWebSetting.setAllowContentAccess(false);
        mWebSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // Every link is loaded in this same view, and returning true stops the system from handing
        // it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {//证书错误时取消加载
                // Any certificate error cancels the load, so the page stays blank and no progress
                // callback may reach 100 to close the dialog.
                sslErrorHandler.cancel();
            }
        });


        // A freshly created view has no history, so on the first load canGoBack is false and this
        // step is skipped.
        if (webView.canGoBack()) {
            webView.goBack();
        }
        webView.loadUrl(url);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy; the null check covers a view that was never
        // bound.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        finish();
    }
}
