/*
 * Shows a titled web page inside the app in an X5WebView, with a loading dialog over it until the
 * page finishes. Callers start it through runActivity, which packs the URL and title as extras.
 * bindView sets up the toolbar and creates the dialog, then initData reads the extras, shows the
 * dialog, and configures and loads the view. Because the dialog field is shared across these
 * steps, bindView must run before initData. onProgressChanged and onDestroy both dismiss the
 * dialog, and onDestroy also tears down the web view.
 */
package com.velvelor.aihealthapp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.utils.X5WebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebViewActivity extends BaseActivity {
    private static final String TAG = "WebViewActivity";

    @BindView(R.id.web_title)
    TextView mTitle;
    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webview)
    X5WebView webView;

    private String mWebUrl = "";
    private String mWebTitle = "";
    private LodingDialog dialog;

    /**
     * The extra keys "webUrl" and "title" must match the keys that initData reads back.
     */
    public static void runActivity(Context context, String webUrl, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("webUrl", webUrl);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }



    @Override
    protected void attachView() {

    }

    @Override
    protected void detachView() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_agreement_wev_view;
    }

    @Override
    public void bindView(View rootView, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        // The toolbar back arrow closes the whole page rather than stepping back through the web
        // history.
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        mImmersionBar
                .statusBarDarkFont(true)
                .titleBar(toolbar)
                .init();
        // initData calls show on this dialog, so it has to exist before initData runs.
        dialog=new LodingDialog(this,"正在加载");
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void initData() {
        // The dialog stays up until progress reaches 100 or the activity is destroyed.
        dialog.show();
        // If the activity was started without these extras, both fields become null.
        mWebUrl = getIntent().getStringExtra("webUrl");
        mWebTitle = getIntent().getStringExtra("title");
        mTitle.setText(mWebTitle);
        initWebView();
    }

    @SuppressLint("LongLogTag")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void initWebView() {
        if (ApiConstants.isDebug) {
            Log.e(TAG, "initWebView: url="+mWebUrl);
        }
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only full progress dismisses the dialog and intermediate values are ignored, so
                // a load that stalls keeps the dialog on screen.
                if(newProgress==100){
                    dialog.dismiss();
                }
            }

        });
        WebSettings mWebSetting = webView.getSettings();
        mWebSetting.setJavaScriptEnabled(true);
        mWebSetting.setPluginState(WebSettings.PluginState.ON);
        mWebSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 缩放至屏幕的大小
        mWebSetting.setUseWideViewPort(true);
        mWebSetting.setBlockNetworkImage(false);
        mWebSetting.setAllowFileAccess(false);
        mWebSetting.setAllowUniversalAccessFromFileURLs(true);
        mWebSetting.setSupportZoom(true);
        mWebSetting.setAppCacheEnabled(true);
        mWebSetting.setDatabaseEnabled(true);
        mWebSetting.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE sends each load to the network, even though app cache and database storage
        // are enabled above.
        mWebSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSetting.setDomStorageEnabled(true);

        mWebSetting.setBuiltInZoomControls(true);
        mWebSetting.setGeolocationEnabled(true);
        // Pins text scaling at 100 percent, so page text keeps the size the page sets.
        mWebSetting.setTextZoom(100);
        mWebSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        mWebSetting.setSaveFormData(true);
        mWebSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSetting.setLoadsImagesAutomatically(true);
        mWebSetting.setSupportMultipleWindows(true);
        mWebSetting.setAllowContentAccess(false);
        mWebSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels the load instead of proceeding.
                sslErrorHandler.cancel();
            }
        });
        // Steps back only when the view already holds history; the URL from the extras is loaded
        // next in either case.
        if (webView.canGoBack()){
            webView.goBack();
        }
        webView.loadUrl(mWebUrl);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }

        // Clears the child views and then destroys the web view when the page closes.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        finish();
    }
}
