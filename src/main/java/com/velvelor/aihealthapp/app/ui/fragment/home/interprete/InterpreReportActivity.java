/*
 * Shows a weekly health report in an X5 web view and lets the user switch weeks from a list in a
 * side drawer. initData builds the first report URL from intent extras and the token, and sets up
 * the drawer list. It then posts message 3 to MyHandler, which asks the presenter for past weeks;
 * showWeeksGroupSuccess refills the list. Tapping a week stores a timestamp in dataTime and posts
 * message 2, whose handler rebuilds url and reloads the page. The loading dialog, opened in
 * bindView or on a tap, closes when the page reports 100 percent progress, and onDestroy removes
 * pending messages before destroying the web view.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.interprete;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.TimePickerView;
import com.google.android.material.navigation.NavigationView;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.fragment.home.HomeContract;
import com.velvelor.aihealthapp.app.ui.fragment.home.HomePresenter;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.bean.HistoryReportBean;
import com.velvelor.aihealthapp.modle.bean.WeekDataBean;
import com.velvelor.aihealthapp.utils.MyDataUtils;
import com.velvelor.aihealthapp.utils.X5WebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

/**
 * Descction:解读周报
 */
public class InterpreReportActivity extends BaseActivity<HomePresenter> implements HomeContract.homeView {
    private static final String TAG = "InterpreReportActivity";

    @BindView(R.id.drawerlayout)
    DrawerLayout drawerlayout;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorlayout;
    Map<String, String> dayWeek;
    private ApiService apiService;
    /**
     * Lives in the drawer header inflated in initData, so it is looked up there by hand rather
     * than bound by ButterKnife.
     */
    RecyclerView recyclerView;
    private HistoryAdapter adapter;
    @BindView(R.id.navigationview)
    NavigationView navigationview;
    @BindView(R.id.webview)
    X5WebView webView;
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.luck.picture.lib.R.id.tv_title)
    TextView tv_title;

    /**
     * Address loaded into webView: set in initData and replaced by handler message 2 each time a
     * week is picked.
     */
    private String url = "";
    private String HealthWeekly="";
    /**
     * Taken from the weekFlag extra and used only in the first URL.
     */
    private int flag=0;
    private MyHandler handler;
    private TimePickerView timePicker;
    private LodingDialog dialog;
    /**
     * The same instance is handed to the adapter, so it is changed in place (clear, addAll,
     * setClicks) and then followed by notifyDataSetChanged; replacing the list would leave the
     * adapter showing the old one.
     */
    private ArrayList<HistoryReportBean> historyReportBeans;
    /**
     * Timestamp of the picked week, 0 until an item is tapped; message 2 reads it when it builds
     * the next URL.
     */
    private long dataTime = 0l;
    /**
     * Created with the activity; attachView and detachView link it to this view, and message 3
     * calls it.
     */
    private HomePresenter presenter = new HomePresenter();
    String data = "";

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
        // Releases the dialog created in bindView, so bindView must have run before this.
        dialog.setNull();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_interpre_report;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        //顶部返回得标题栏
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(v -> finish());
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
        // Shown before initData starts loading and dismissed by onProgressChanged once progress
        // reaches 100.
        dialog = new LodingDialog(this, "正在加载");
        dialog.show();
    }

    @OnClick({ R.id.tv_week})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_week:

                // The week list sits in the navigation view inside the drawer, so tapping the week
                // label opens the drawer.
                drawerlayout.openDrawer(navigationview);
                break;
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void initData() {
        // Must exist before message 3 is posted below and before any item tap posts message 2.
        handler = new MyHandler(this);
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        tv_title.setText(getIntent().getStringExtra("weeks")+"健康周报");
        historyReportBeans = new ArrayList<>();
        historyReportBeans.clear();
        HealthWeekly=getIntent().getStringExtra("url");
        // Defaults to 1 when the extra is absent.
        flag=getIntent().getIntExtra("weekFlag",1);
        // The first page uses the weekFlag value and the caller's startTime extra (0 if missing)
        // as the date; later reloads use dataTime instead.
        url = "https://weekly-report.example/HybridReport/index.html#/HealthWeeklyLoading?token="+Constants.getToken()+"&flag="+flag+"&date="+getIntent().getLongExtra("startTime",0);

        tv_week.setVisibility(View.VISIBLE);
        // Delays the week-list request by 200 ms through message 3; the handler calls
        // presenter.postWeeksGroup, and the answer returns through showWeeksGroupSuccess or
        // showWeeksGroupFail.
        Message message = Message.obtain();
        message.what = 3;
        handler.sendMessageDelayed(message, 200);
        recyclerView = navigationview.inflateHeaderView(R.layout.activity_history_report).findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter keeps historyReportBeans itself, so later updates go through that list.
        adapter = new HistoryAdapter(R.layout.history_report_item, historyReportBeans, InterpreReportActivity.this);
        recyclerView.setAdapter(adapter);
        //设置item的监听事件
        adapter.setOnItemClickListener((adapter, view, position) ->{
            drawerlayout.closeDrawer(navigationview);
            // Marks only the tapped row as clicked and clears every other row, so exactly one
            // entry is highlighted.
            for (int h = 0; h < historyReportBeans.size(); h++) {
                if(h==position) {
                    historyReportBeans.get(h).setClicks(true);
                }else {
                    historyReportBeans.get(h).setClicks(false);
                }
            }
            adapter.notifyDataSetChanged();
            if (ApiConstants.isDebug){
                Log.e(TAG, "onTimeSelect:日期 data=" +historyReportBeans.get(position).getStart() );
            }
            // With start and end in the yyyy-MM-dd form parsed below, substring(5) drops the
            // leading year and dash, and dashes become dots, so the title reads MM.dd-MM.dd
            // followed by 健康周报.
            tv_title.setText(historyReportBeans.get(position).getStart().substring(5,historyReportBeans.get(position).getStart().length()).replace("-",".")+"-"+historyReportBeans.get(position).getEnd().substring(5,historyReportBeans.get(position).getEnd().length()).replace("-",".")+"健康周报");

            // Shown again for the reload; onProgressChanged closes it.
            dialog.show();
            if (ApiConstants.isDebug)
            Log.e(TAG, "onItemClick:指定日期后一天 " + MyDataUtils.getSpecifiedDayAfter(historyReportBeans.get(position).getStart()));
            // Appends 10:00:00 to the day that getSpecifiedDayAfter returns for the week's start
            // and parses it with the matching pattern; the resulting timestamp becomes the date
            // parameter of the next URL.
            dataTime = MyDataUtils.getStringToDate(MyDataUtils.getSpecifiedDayAfter(historyReportBeans.get(position).getStart()) + " 10:00:00", "yyyy-MM-dd HH:mm:ss");
            if (ApiConstants.isDebug){
                Log.e(TAG, "onItemClick: 时间戳=" + dataTime);
                Log.e(TAG, "onItemClick: 时间戳=" + MyDataUtils.getDateToString(dataTime, "yyyy-MM-dd HH:mm:ss"));
            }
            // Message 2 reads dataTime, so dataTime must be set above before this message is sent.
            Message message1 = Message.obtain();
            message1.what = 2;
            handler.sendMessageDelayed(message1, 200);

        } );
        adapter.openLoadAnimation(2);
        // Shown in place of rows while the list is empty.
        View emptyView = View.inflate(this, R.layout.empty_layout_report, null);
        adapter.setEmptyView(emptyView);
        View headView = View.inflate(this, R.layout.head_view, null);
        adapter.addHeaderView(headView);
        // Loads the url built above, so url must be set before this call.
        initWebView();
    }

    @Override
    public void showWeeksGroupFail(String msg) {

    }

    @Override
    public void showWeeksGroupSuccess(ArrayList<HistoryReportBean> weeksByGroupBeans) {
        // Posts to the UI thread so that the list and the adapter are changed there, whatever
        // thread the presenter calls back on.
        runOnUiThread(() -> {
            historyReportBeans.clear();
            historyReportBeans.addAll(weeksByGroupBeans);
            // Fresh data starts with no row highlighted.
            for (int h = 0; h < historyReportBeans.size(); h++) {
                historyReportBeans.get(h).setClicks(false);
            }
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void showWeeksSuccess(WeekDataBean weekDataBean) {
        // Schedules a reload of the page through message 2 after 200 ms.
        Message message = Message.obtain();
        message.what = 2;
        message.obj = weekDataBean.getFlag();
        handler.sendMessageDelayed(message, 200);
    }

    @Override
    public void showWeeksFail(String msg) {

    }

    /**
     * Configures the X5 web view and its two clients, then loads url. JavaScript and DOM storage
     * are on for the hybrid report page, and caching is off, so each load fetches from the
     * network.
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
        //不保存密码
        mWebSetting.setSavePassword(false);
        //不使用缓存
        mWebSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSetting.setDomStorageEnabled(true); //DOM Storage
        // 设置出现缩放工具 是否使用WebView内置的缩放机制
        mWebSetting.setBuiltInZoomControls(true);// 设置是否支持缩放
        mWebSetting.setGeolocationEnabled(true);// 启用地理定位
        mWebSetting.setTextZoom(100);
        mWebSetting.setAppCacheMaxSize(Long.MAX_VALUE);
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
        // Only progress 100 closes the loading dialog; other values just log in debug builds.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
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
                view.loadUrl(s);
                return true;
            }


            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                return super.shouldInterceptRequest(webView, s);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling aborts the request whenever the certificate check fails.
                sslErrorHandler.cancel();

            }
        });

        webView.loadUrl(url);
    }



    /**
     * Clears queued messages first so a delayed message 2 or 3 cannot run after teardown, then
     * removes the web view's children and destroys it to free its resources.
     */
    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        finish();
    }

    /**
     * Static and holding only a weak reference, so a queued message does not keep a closed
     * activity alive; messages that arrive after it is collected do nothing.
     */
    static class MyHandler extends Handler {
        private WeakReference<InterpreReportActivity> weakReference;

        public MyHandler(InterpreReportActivity reportActivity) {
            weakReference = new WeakReference<>(reportActivity);
        }

        @Override
        @SuppressLint("LongLogTag")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            InterpreReportActivity reportActivity = weakReference.get();
            if (reportActivity != null) {
                // What 2 reloads the report for dataTime, what 3 fetches the week list, and other
                // codes are ignored.
                switch (msg.what) {

                    // Builds the URL with flag fixed at 1 and the date from dataTime, which is
                    // still 0 if no week has been tapped.
                    case 2:
                        // Also stored in url.
                        reportActivity.url = "https://weekly-report.example/HybridReport/index.html#/HealthWeeklyLoading?token="+Constants.getToken()+"&flag="+1+"&date="+reportActivity.dataTime;
                        reportActivity.webView.loadUrl(reportActivity.url);
                        break;

                    case 3:
                        // The result comes back through showWeeksGroupSuccess or
                        // showWeeksGroupFail.
                        reportActivity.presenter.postWeeksGroup(reportActivity.apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
                        break;
                }
            }
        }
    }
}
