/*
 * Shows a feedback web page inside the activity. bindView routes the toolbar's back arrow to
 * closeUI, and onBackPressed does the same, so both step back through web history before closing.
 * The iv_close button finishes at once and skips that history. initData turns on JavaScript and
 * DOM storage, then POSTs the caller's id, name and avatar extras as a form body to a fixed page.
 * The web view is resumed and paused along with the activity, and it is destroyed before the
 * activity's own teardown.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.utils.X5WebView;
import com.luck.picture.lib.R;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.wudi.me.utils.code.AppUtils;
import com.wudi.me.utils.code.DeviceUtils;
import com.wudi.me.utils.code.NetworkUtils;

/**
 * 意见反馈
 */
public class OpinionActivity extends BaseActivity {

    /**
     * Both this field and toolbar are filled in by OpinionActivity_ViewBinding; this id comes from
     * the app's R class, while toolbar's comes from the picture library's R class.
     */
    @BindView(com.velvelor.aihealthapp.R.id.webview)
    X5WebView webview;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Override
    protected void attachView() {

    }

    @Override
    protected void detachView() {

    }


    @Override
    public int getContentLayout() {
        return com.velvelor.aihealthapp.R.layout.activity_opinion;
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(com.velvelor.aihealthapp.R.mipmap.back);
        toolbar.setNavigationOnClickListener(v1 -> closeUI());
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
    }

    /**
     * Each call pops one page of web history; the activity finishes only when there is no page to
     * go back to, or when the view is no longer bound.
     */
    public void closeUI() {
        if (webview != null) {
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @OnClick({com.velvelor.aihealthapp.R.id.iv_close})
    public void finishSelf() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // closeUI 自行处理网页回退或关闭页面
        closeUI();
    }

    /**
     * 反馈
     *
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData() {
        WebSettings setting = webview.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        // These default to empty strings so that a missing extras bundle still gives a complete
        // form body.
        String nickname = "";
        String openid = "";
        String htm = "";
        // Extras map as id to openid, name to nickname and avatar to the avatar field; a key
        // missing from a present bundle yields null, which encode sends as the text "null".
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            openid = bd.getString("id");
            nickname = bd.getString("name");
            htm = bd.getString("avatar");
        }

        String sdk = "";
        String network = "";
        String appver = "";
        String androidID = "";
        // Any exception here leaves the remaining device values as empty strings instead of
        // stopping the page load.
        try {
            sdk = "" + DeviceUtils.getSDKVersionName();
            network = "" + NetworkUtils.getNetworkType().name();
            appver = "" + AppUtils.getAppVersionName();
            androidID = "" + DeviceUtils.getAndroidID();
        } catch (Exception ignored) {
        }

        String url = "https://support.qq.com/product/YOUR_PRODUCT_ID";
        // The client is set before postUrl, so the first page and every link followed from it go
        // through the override below.
        webview.setWebViewClient(webViewClient);
        // Each value is URL-encoded, so a name "a b" with id "42" gives
        // "nickname=a+b&avatar=...&openid=42".
        String postData = ("nickname=" + encode(nickname) +
                "&avatar=" + encode(htm) + "&openid=" + encode(openid));

        // The body is already percent-encoded ASCII, so the default charset used by getBytes does
        // not change the bytes.
        webview.postUrl(url, postData.getBytes());
    }

    /**
     * Every navigation is loaded into this same view and reported as handled, so links stay in the
     * activity and build the history that closeUI walks back through.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            super.shouldOverrideUrlLoading(webView, s);
            webView.loadUrl(s);
            return true;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding the lifecycle lets the web view suspend and resume its page work together
        // with the activity.
        webview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        webview.onPause();

    }

    @Override
    protected void onDestroy() {
        // The null check covers a view that is no longer bound; destroy runs before
        // super.onDestroy.
        if (webview != null) {
            webview.destroy();
        }
        super.onDestroy();

        finish();
    }

    /**
     * String.valueOf turns null into "null" before encoding; if UTF-8 were unsupported, the raw
     * text would be sent unencoded.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }
}
