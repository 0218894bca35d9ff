/*
 * Shows a single report as a web page in an embedded web view, with a bottom sheet for sharing,
 * reloading, copying the link and deleting the report. initData reads the "url" and "id" extras,
 * then initWebView configures the view and loads the URL, and the loading dialog stays up until
 * page progress reaches 100. The share icon opens a popup whose buttons all route to onClick,
 * which closes the popup and restores the window's opacity before acting. Deletion goes through a
 * confirm dialog to the presenter, which calls back showDeteleReportSuccess to post an event and
 * finish the activity.
 */
package com.velvelor.aihealthapp.app.ui.fragment.monitor.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.views.dialog.ConfirmDialog;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.event.EventWait;
import com.velvelor.aihealthapp.modle.event.EventWeixinHandler;
import com.velvelor.aihealthapp.modle.weixin.WeiXin;
import com.velvelor.aihealthapp.utils.T;
import com.velvelor.aihealthapp.utils.X5WebView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.ByteArrayOutputStream;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ReportDetailActivity extends BaseActivity<ReportDetailPresenter> implements ReportDetailContract.mView, View.OnClickListener {

    @BindView(R.id.webview)
    X5WebView webView;
    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;
    private LodingDialog dialog;

    /**
     * Created at field initialisation, so the null checks in attachView and detachView always find
     * an instance.
     */
    private ReportDetailPresenter presenter = new ReportDetailPresenter();
    private ConfirmDialog confirmDialog;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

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
        // The dialog is created in bindView, so this call assumes bindView has already run.
        dialog.setNull();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_report_detail;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(v -> finish());
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();

        // Dismissed either by the web view's progress callback at 100 percent or by
        // showReportMsgFail.
        dialog = new LodingDialog(this, "正在加载");
        // This service instance is captured by the confirm dialog callback below and used for the
        // delete request.
        ApiService apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        // The callback gets the chosen button: 0 only closes the dialog, and 1 requests deletion
        // of mReportId, which is null if the "id" extra was missing.
        confirmDialog = new ConfirmDialog(ReportDetailActivity.this, position -> {
            confirmDialog.dismiss();
            switch (position) {
                case 0:
                    break;
                case 1:
                    presenter.postDeteleReport(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), mReportId);
                    break;
            }
        });

    }

    @OnClick({R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                showPopupWindow(iv_share);
                break;
        }
    }

    @BindView(R.id.iv_share)
    ImageView iv_share;
    private PopupWindow popupWindow;
    private WindowManager.LayoutParams lp;
    private String mWebUrl;
    private String mReportId;

    private void showPopupWindow(View v) {
        // Returning here means a second tap while the sheet is open does not stack another popup.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        View upView = LayoutInflater.from(this).inflate(R.layout.dialog_share_layout, null);
        popupWindow = new PopupWindow(this);
        popupWindow.setContentView(upView);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.AnimUp);
        // Dims the activity window to 40% alpha while the sheet is open; every path that closes it
        // calls changeBack(1.0f) to undo this.
        changeBack(0.4f);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // Every button's listener is the activity itself, so all taps land in onClick and are told
        // apart by view id; pop_layout is the sheet's root, so tapping its background just closes
        // it.
        LinearLayout pop_layout = upView.findViewById(R.id.pop_layout);
        pop_layout.setOnClickListener(this);
        TextView ll_share_wechat = upView.findViewById(R.id.ll_share_wechat);
        ll_share_wechat.setOnClickListener(this);
        TextView ll_share_wechat_moments = upView.findViewById(R.id.ll_share_wechat_moments);
        ll_share_wechat_moments.setOnClickListener(this);
        TextView ll_share_other = upView.findViewById(R.id.ll_share_other);
        ll_share_other.setOnClickListener(this);
        TextView share_refresh = upView.findViewById(R.id.share_refresh);
        share_refresh.setOnClickListener(this);
        TextView share_copy = upView.findViewById(R.id.share_copy);
        share_copy.setOnClickListener(this);
        TextView share_del = upView.findViewById(R.id.share_del);
        share_del.setOnClickListener(this);
    }

    /**
     * 设置界面 让背景变的模糊
     */
    public void changeBack(float alpha) {
        // The window attributes are fetched once and cached, so later calls only change alpha and
        // reapply the same object.
        if (lp == null) {
            lp = getWindow().getAttributes();
        }
        lp.alpha = alpha;
        // FLAG_DIM_BEHIND is added on every call and is not cleared anywhere in this class.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_weixin_share")
    private void onEventWeiXinShareThread(EventWeixinHandler weixinHandler) {
        WeiXin mWeiXin = weixinHandler.getWeiXin();
        if (mWeiXin.getType() == 2) {
            mWeiXin.getErrCode();
        }
    }

    @Override
    public void onClick(View v) {
        // Closes the sheet and restores full opacity before any branch runs, so refresh, copy and
        // delete all act with the sheet already gone.
        if (popupWindow != null) {
            popupWindow.dismiss();
            changeBack(1.0f);
        }
        switch (v.getId()) {
            case R.id.pop_layout:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    changeBack(1.0f);
                }
                break;
            case R.id.ll_share_wechat:
                share(false);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    changeBack(1.0f);
                }
                break;
            case R.id.ll_share_wechat_moments:
                share(true);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    changeBack(1.0f);
                }
                break;
            case R.id.ll_share_other:
                Intent textIntent = new Intent(Intent.ACTION_SEND);
                textIntent.setType("text/html");
                // Prefixing with "" turns a null URL into the text "null" instead of failing.
                textIntent.putExtra(Intent.EXTRA_TEXT, "" + mWebUrl);
                startActivity(Intent.createChooser(textIntent, "AI健康云平台-你的自主健康管理专家,动态检测、自我调理、改善评估..."));
                break;
            case R.id.share_refresh:
                if (webView != null) {
                    // Reloads the URL from the intent, not whatever page the user has navigated to
                    // inside the view.
                    webView.loadUrl(mWebUrl);
                }
                break;
            case R.id.share_copy:
                // 将文本内容放到系统剪贴板里
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The same "" prefix applies here, so a missing URL is copied as "null".
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, "" + mWebUrl));
                T.showShortCenter(this, "复制成功");
                break;
            case R.id.share_del:
                // Only opens the confirmation; deletion happens in the callback set up in bindView
                // when position 1 is chosen.
                confirmDialog.setContent("报告删除后将无法恢复，请谨慎操作。").setCancel("取消").setSure_Double("删除").setContentSize2(18).show();
                break;
            default:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    changeBack(1.0f);
                }
                break;
        }
    }

    /**
     * A true flag sends to WXSceneTimeline and false to WXSceneSession; either way the message is
     * a web page link to mWebUrl, with a fixed title and description and the app logo as
     * thumbnail.
     */
    public void share(boolean flag) {
        WXWebpageObject mWXWebpageObject = new WXWebpageObject();
        mWXWebpageObject.webpageUrl = mWebUrl;
        WXMediaMessage msg = new WXMediaMessage(mWXWebpageObject);
        msg.title = "报告详情";
        msg.description = "AI健康云平台-你的自主健康管理专家,动态检测、自我调理、改善评估...";
        msg.thumbData = getThumbData();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = flag ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        ApplicationLike.Companion.getIWXAPI().sendReq(req);
    }

    /**
     * 32 * 1024 = 32768 bytes, the thumbnail size the compression loop aims for.
     */
    public final static int IMAGE_SIZE = 32 * 1024;//图片压缩大小

    /**
     * Renders the logo to a bitmap and JPEG-compresses it, lowering quality until the bytes fit
     * within IMAGE_SIZE or the quality floor is reached.
     */
    private byte[] getThumbData() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        Bitmap bmp = getBitmap(this, R.mipmap.logo);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options1 = 100;
        bmp.compress(Bitmap.CompressFormat.JPEG, options1, baos);
        // Worked trace: the first pass is at quality 100, and if that is over 32768 bytes, each
        // iteration recompresses at the current quality and then subtracts 10. Attempts therefore
        // run 100, 100, 90, … 20, and once options1 reaches 10 the last output is returned even if
        // it is still too big.
        while (true) {
            if (baos.toByteArray().length > IMAGE_SIZE && options1 != 10) {
                baos.reset();
                bmp.compress(Bitmap.CompressFormat.JPEG, options1, baos);
                options1 -= 10;
            } else {
                // The bitmap is recycled here, so it cannot be reused after this method returns.
                bmp.recycle();
                byte[] result = baos.toByteArray();
                try {
                    baos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }
        }
    }

    private static Bitmap getBitmap(Context context, int vectorDrawableId) {
        Bitmap bitmap;
        // Above LOLLIPOP the drawable is drawn into an ARGB_8888 bitmap at its intrinsic size,
        // which works for vector drawables; older releases decode the resource directly as a
        // raster image.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            Drawable vectorDrawable = context.getDrawable(vectorDrawableId);
            bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                    vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawable.draw(canvas);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), vectorDrawableId);
        }
        return bitmap;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //获取处于按下活抬起状态时候键盘键值
        int action = event.getAction();
        //判断按下的键盘是返回键
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (action == KeyEvent.ACTION_DOWN)) {
            // A back press while the sheet is visible closes it, restores opacity and consumes the
            // event so the activity stays open; every other case falls through to default
            // handling.
            if (popupWindow != null) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    changeBack(1.0f);
                    return true;
                } else
                    return super.onKeyDown(keyCode, event);
            } else
                return super.onKeyDown(keyCode, event);
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initData() {
        mWebUrl = getIntent().getStringExtra("url");
        // The "id" extra is read as an Object and converted with toString, so any extra type
        // works; a missing extra leaves mReportId null.
        Object id = getIntent().getExtras() == null ? null : getIntent().getExtras().get("id");
        mReportId = id == null ? null : id.toString();
        // The web view is set up only on API 16 and above, matching initWebView's RequiresApi;
        // below that no page is loaded.
        if (Build.VERSION.SDK_INT >= 16)
            initWebView();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void initWebView() {
        // Also fires for later navigations inside the view, and dismissing an already closed
        // dialog there has no visible effect.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    dialog.dismiss();
                }
            }
        });
        WebSettings mWebSetting = webView.getSettings();

        mWebSetting.setJavaScriptEnabled(true);
        mWebSetting.setPluginState(WebSettings.PluginState.ON);
        mWebSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebSetting.setUseWideViewPort(true);//将图片调整到适合webview的大小

        mWebSetting.setBlockNetworkImage(false);
        // 取消 file域
        mWebSetting.setAllowFileAccess(false);
        mWebSetting.setAllowUniversalAccessFromFileURLs(false);
        mWebSetting.setSupportZoom(true);
        mWebSetting.setSavePassword(false);
        mWebSetting.setAppCacheEnabled(true);// 支持缓存
        mWebSetting.setDatabaseEnabled(true);// 默认 支持
        mWebSetting.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        // LOAD_NO_CACHE makes each load fetch from the network, even though the app cache and its
        // size limit are configured above.
        mWebSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存，从网络中读取数据
        // dom储存 默认支持
        mWebSetting.setDomStorageEnabled(true);
        mWebSetting.setBuiltInZoomControls(true);// 支持 内置缩放控件
        mWebSetting.setGeolocationEnabled(true);

        // 设置文字大小比例
        mWebSetting.setTextZoom(100);

        mWebSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        mWebSetting.setSaveFormData(true); // 保存表单数据

        mWebSetting.setJavaScriptCanOpenWindowsAutomatically(true);// 设置 js 可以直接打开窗口，如 window.open()

        mWebSetting.setLoadsImagesAutomatically(true); // 加载图片

        mWebSetting.setSupportMultipleWindows(true);

        // 禁用内容 访问
        mWebSetting.setAllowContentAccess(false);

        mWebSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every followed link in this same view and returns true, so navigation
                // stays inside the activity rather than opening another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView,
                                           SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels the load instead of proceeding.
                sslErrorHandler.cancel();
            }
        });

        if (webView.canGoBack()) {
            webView.goBack(); //返回上一页面
        }
        Log.e("==>>", "" + mWebUrl);
        webView.loadUrl(mWebUrl);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void showReportMsgSuccess() {
        // Swaps the empty placeholder for the web view when the report message request succeeds.
        tv_empty.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showReportMsgFail(String errMsg) {
        // Only the loading dialog is closed; the placeholder and web view keep their current
        // visibility.
        dialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes child views and destroys the web view after super.onDestroy to release its
        // resources.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        // Closes the confirm dialog if it is still showing, so it is not left attached to a
        // destroyed activity.
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = null;
        }
        finish();
    }

    @Override
    public void showDeteleReportSuccess() {
        // Posts under the tag "event_wait_to_finish" before closing, so subscribers elsewhere can
        // react to the deletion.
        EventBus.getDefault().post(new EventWait(), "event_wait_to_finish");
        finish();
    }
}
