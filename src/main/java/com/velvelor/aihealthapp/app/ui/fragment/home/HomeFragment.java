/*
 * Drives the home screen of a health-check app: a profile header, three weekly ring gauges, a
 * summary and trend chart of recent reports, and a carousel of server banners plus one express ad.
 * Requests go through the attached HomePresenter, and the results come back through the
 * HomeContract.homeView callbacks, which copy data into fields such as weekData, reportData, mData
 * and modelList and then redraw views. Most refreshes are deferred through MyHandler: initData,
 * the EventBus subscribers and the failure callbacks post integer-coded messages after 300 ms or
 * 3000 ms, and handleMessage maps each code to one or more presenter requests. Views must be bound
 * in bindView before initData or any subscriber touches them. Chart values are also kept in
 * BleDataHolder, which onViewCreated reads and initChart writes back.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.Gson;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.WebViewActivity;
import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BaseFragment;
import com.velvelor.aihealthapp.app.ble.c.BConstants;
import com.velvelor.aihealthapp.app.ble.c.BleDataHolder;
import com.velvelor.aihealthapp.app.config.BannerAd;
import com.velvelor.aihealthapp.app.config.TTAdManagerHolder;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.fragment.home.device.DeviceInfoActivity;
import com.velvelor.aihealthapp.app.ui.fragment.home.device.MyDeviceActivity;
import com.velvelor.aihealthapp.app.ui.fragment.home.interprete.InterpreReportActivity;
import com.velvelor.aihealthapp.app.ui.fragment.home.scan.HealthScanCheckActivity;
import com.velvelor.aihealthapp.app.ui.fragment.mine.notice.NoticeActivity;
import com.velvelor.aihealthapp.app.ui.main.MainActivity;
import com.velvelor.aihealthapp.app.views.ChartView;
import com.velvelor.aihealthapp.app.views.CircleProgress;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.bean.BannerActives;
import com.velvelor.aihealthapp.modle.bean.MyDevice;
import com.velvelor.aihealthapp.modle.bean.ReportNewData;
import com.velvelor.aihealthapp.modle.bean.WeekDataBean;
import com.velvelor.aihealthapp.modle.entity.MemberInfo;
import com.velvelor.aihealthapp.modle.event.EventBrowe;
import com.velvelor.aihealthapp.modle.event.EventCheckFinishNotice;
import com.velvelor.aihealthapp.modle.event.EventCheckingErr;
import com.velvelor.aihealthapp.modle.event.EventDeteleReport;
import com.velvelor.aihealthapp.modle.event.EventNetChange;
import com.velvelor.aihealthapp.modle.event.EventUpDataHeadUI;
import com.velvelor.aihealthapp.modle.event.EventUpDataUI;
import com.velvelor.aihealthapp.modle.event.EventWait;
import com.velvelor.aihealthapp.modle.event.UserEvent;
import com.velvelor.aihealthapp.utils.DataCleanManager;
import com.velvelor.aihealthapp.utils.GlideCacheUtil;
import com.velvelor.aihealthapp.utils.MyDataUtils;
import com.velvelor.aihealthapp.utils.PreferencesUtils;
import com.velvelor.aihealthapp.utils.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Implements homeView, so the presenter reports every result by calling back into this fragment;
 * each callback updates fields and views, and some of them schedule retries.
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.homeView {
    private static final String TAG="HomeFragment";

    /**
     * Created when the field is initialised and never reassigned here, so attachView and every
     * handler case reach the same instance.
     */
    private HomePresenter presenter = new HomePresenter();
    /**
     * Created in initData and bound to the looper of the thread that runs it; every delayed
     * refresh in this class is posted through it.
     */
    private MyHandler handler;
    /**
     * Built once in initData from the shared Retrofit instance and passed into every presenter
     * request.
     */
    private ApiService apiService;

    /**
     * Created in bindView; shown before the device request and dismissed in showMyDevSuccess.
     */
    private LodingDialog dialog;
    /**
     * Holds the gender label last worked out by toSetUserInfo.
     */
    String sex = "";

    /**
     * Both label arrays are filled in onViewCreated with ten entries each and passed to the chart
     * by initChart.
     */
    private String[] mXLabel = null;//图表x轴
    private String[] mYLabel = null;//图表y轴

    /**
     * Neither paging value changes in this class, so every report-list request asks for page 1
     * with 10 items.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Counts failed report-list loads; showReportListFail retries only while this is 3 or less,
     * and nothing here resets it.
     */
    private int countReport = 0;

    /**
     * One instance lives for the whole fragment; showWeeksSuccess copies fields into it, and
     * initCirclePro and the weekly card click read it.
     */
    private WeekDataBean weekData;

    /**
     * Each gradient array repeats a single color three times, so each ring arc is drawn in one
     * flat color.
     */
    private int[] mGradientColors_count;
    private int[] mGradientColors_ranking;
    private int[] mGradientColors_score;

    /**
     * Set by showBaiseMessSuccess and read by upDataUI.
     */
    private MemberInfo mDetailData;

    /**
     * The date seven days before now, in "yyyy-MM-dd" form; sent as the start argument of every
     * weekly-data request.
     */
    private String dayBefore;
    /**
     * The same seven-days-ago moment, parsed from its full timestamp; it feeds getDayWeek and is
     * passed as the startTime extra of the weekly card.
     */
    private long toDate;
    /**
     * Read only through its "startTime" and "stopTime" keys to build the week range shown in
     * tv_weeks.
     */
    Map<String, String> dayWeek;

    /**
     * Chart values as strings. onViewCreated may point this at the list held by BleDataHolder, so
     * the clear in upCheckData empties that shared list too.
     */
    private ArrayList<String> mData;
    /**
     * Holds the last non-empty report page copied in by showReportListSuccess; upCheckData reads
     * entry 0 as the headline report.
     */
    private ReportNewData reportData;
    /**
     * Set by showMyBaiseMsgSuccess before the header is redrawn.
     */
    private MemberInfo myBaiseData;

    @BindView(R.id.iv_headImage)
    CircleImageView iv_headImage;//用户头像

    @BindView(R.id.tv_name)
    TextView tv_name;//姓名

    @BindView(R.id.tv_sex)
    TextView tv_sex;

    @BindView(R.id.ll_home_messageShow)
    LinearLayout report_back;

    @BindView(R.id.ll_report_data)
    LinearLayout report_data;

    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_value)
    TextView tv_value;// 最新评测数值

    @BindView(R.id.tv_trend)
    TextView tv_trend;//趋势

    @BindView(R.id.tv_mon_time)
    TextView tv_mon_time;//上次监测时间

    @BindView(R.id.tv_riskCount)
    TextView tv_riskCount;//异常项目数

    @BindView(R.id.home_circlePro_score)
    CircleProgress home_circlePro_score;//本周健康指数

    @BindView(R.id.home_circlePro_count)
    CircleProgress home_circlePro_count;//本次检测次数

    @BindView(R.id.home_circlePro_ranking)
    CircleProgress home_circlePro_ranking;//健康排名

    @BindView(R.id.tv_weeks)
    TextView tv_weeks;//周时间

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;//滑动嵌套

    @BindView(R.id.chartView)
    ChartView chartView;

    @BindView(R.id.banner_view)
    BGABanner mContentBanner;
    /**
     * Keeps the banner list last passed to setBannerUi.
     */
    private ArrayList<BannerActives> mBanner;

    @BindView(R.id.iv_check_empty)
    ImageView mIvCheckEmpty;

    private Unbinder unbinder;

    /**
     * Carousel pages. Banner views are appended in showBannerSuccess and rendered ad views in
     * onRenderSuccess, and every setData call passes the whole list. It is never cleared here, so
     * pages pile up across calls.
     */
    private List<View> modelList = new ArrayList<>();

    /**
     * Avatar load options: the placeholder shows while loading, and both caches are off, so each
     * load fetches the image again.
     */
    private RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.defale_man)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE);


    /**
     * Attaches this view to the presenter so its callbacks can reach the homeView methods.
     */
    @Override
    protected void attachView() {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    /**
     * Detaches the presenter and then releases the loading dialog, which bindView must have
     * created.
     */
    @Override
    protected void detachView() {
        if (presenter != null) {
            presenter.detachView();
        }
        dialog.setNull();
    }

    /**
     * Returns a fragment with an empty argument bundle; no arguments are read back in this class.
     */
    public static HomeFragment newInstance() {
        Bundle bundle = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_home;
    }


    /**
     * Sets the toolbar as the immersion bar's title bar, with an empty keyboard listener and
     * resize mode. It then binds the annotated views and creates the loading dialog that the
     * device click relies on.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mImmersionBar.titleBar(toolbar)
                .keyboardEnable(false)
                .setOnKeyboardListener((isPopup, keyboardHeight) -> {

                })
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        unbinder = ButterKnife.bind(this, view);
        dialog = new LodingDialog(getContext(),"正在加载");
    }

    /**
     * Scrolls back to the top each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        scrollView.fullScroll(View.FOCUS_UP);
    }

    /**
     * Sets up the shared state and then starts the first loads. It builds the handler, computes
     * the seven-days-ago date in two formats and the week range, prepares the gauge colors, and
     * draws placeholders for the gauges, chart and header. The first fetches are posted 300 ms
     * later.
     */
    @Override
    public void initData() {
        if (ApiConstants.isDebug){
            Log.e(TAG, "initData: token present="+!TextUtils.isEmpty(Constants.getToken()));
        }
        handler = new MyHandler(this);
        weekData = new WeekDataBean();
        // Formats the current time and steps back seven days. dayBefore keeps only the date, while
        // toDate comes from the full timestamp, so both refer to the same moment.
        String dateStr2 = MyDataUtils.getDateToString(MyDataUtils.getCurTimeLong(), "yyyy-MM-dd HH:mm:ss");
        dayBefore = MyDataUtils.getSpecifiedDayBefore(dateStr2, 7, "yyyy-MM-dd");
        String dayBeforess = MyDataUtils.getSpecifiedDayBefore(dateStr2, 7, "yyyy-MM-dd HH:mm:ss");
        toDate = MyDataUtils.getStringToDate(dayBeforess, "yyyy-MM-dd HH:mm:ss");
        dayWeek = MyDataUtils.getDayWeek(toDate);

        mGradientColors_score = new int[]{getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.colorPrimary)};
        mGradientColors_count = new int[]{getResources().getColor(R.color.color107BC6), getResources().getColor(R.color.color107BC6), getResources().getColor(R.color.color107BC6)};
        mGradientColors_ranking = new int[]{getResources().getColor(R.color.themeFFA), getResources().getColor(R.color.themeFFA), getResources().getColor(R.color.themeFFA)};
//画一周的检测数据
        initCirclePro(0);
        chartView.setVisibility(View.GONE);
        showHomeBack(0);
        // Placeholder header: an empty avatar URL, the loading string as the name, gender "1" and
        // age "0", which toSetUserInfo can parse.
        toSetUserInfo("", getActivity().getResources().getString(R.string.Load), "1", "0", "");
        reportData = new ReportNewData();
        apiService = RetrofitHelper.getInstance().getRetrofit()
                .create(ApiService.class);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        Log.e(TAG, "initData: Constants.getisQuit()="+Constants.getisQuit() );
        // Code 10 fetches profile, member info, weekly data and the report list on a background
        // thread; it is skipped when Constants reports the user has quit.
        if (!Constants.getisQuit()){
            Message message = Message.obtain();
            message.what = 10;
            handler.sendMessageDelayed(message, 300);
        }
        // Code 12 requests banners whatever the quit state is.
        Message message = Message.obtain();
        message.what = 12;
        handler.sendMessageDelayed(message, 300);
        initAd();
    }

////----------------------环形图画法------开始------------
    private void initCirclePro(int type){
        tv_weeks.setVisibility(View.VISIBLE);
        tv_weeks.setText(dayWeek.get("startTime") + "-" + dayWeek.get("stopTime"));
        //设置最大值
        home_circlePro_score.setMaxValue(8);
        //设置圆弧渐变色
        home_circlePro_score.setGradientColors(mGradientColors_score);

        home_circlePro_count.setGradientColors(mGradientColors_count);
        home_circlePro_count.setMaxValue(70);

        home_circlePro_ranking.setGradientColors(mGradientColors_ranking);
        home_circlePro_ranking.setMaxValue(200);

        //设置当前值
        if (type==1){
            if (ApiConstants.isDebug){
                Log.e(TAG, "initCirclePro: weekData.getFlag()="+weekData.getFlag() );
            }
            // The ranking maximum follows rankAll, falling back to 200 when rankAll is 0. For
            // example, rank 15 with rankAll 60 fills 15 of a 60 scale.
            if (weekData.getFlag()==1){
                home_circlePro_score.setValue((float) weekData.getScoreAverage(),"sorce");
                home_circlePro_score.setHint("" + weekData.getScoreAverage());

                // A markSymbol of 1 or 0 selects an icon; any other value leaves the icon as it
                // was.
                if (weekData.getMarkSymbol()==1){
                    home_circlePro_score.setBitmap(R.mipmap.home_weeks_up);
                }else if (weekData.getMarkSymbol()==0){
                    home_circlePro_score.setBitmap(R.mipmap.home_weeks);
                }

                home_circlePro_count.setValue(weekData.getAmount(),"");
                home_circlePro_count.setHint(""+weekData.getAmount());

                if (weekData.getRankAll()==0){
                    home_circlePro_ranking.setMaxValue(200);
                }else{
                    home_circlePro_ranking.setMaxValue(weekData.getRankAll());
                }

                home_circlePro_ranking.setValue(weekData.getRank(),"rank");
                home_circlePro_ranking.setHint(""+weekData.getRank());
            }else {
                initNoCircleData();
            }
        }else {
            initNoCircleData();
        }
    }

    /**
     * Resets all three rings to fixed placeholder values, each with "-" as its hint.
     */
    private void initNoCircleData(){
        home_circlePro_score.setValue(-4,"sorce");
        home_circlePro_score.setHint("-");

        home_circlePro_count.setValue(0,"");
        home_circlePro_count.setHint("-");

        home_circlePro_ranking.setValue(0,"rank");
        home_circlePro_ranking.setHint("-");
    }
//----------------------环形图画法------结束------------

    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;
    /**
     * Seeds the chart before any report arrives. Holder data, if present, is shown as is.
     * Otherwise the chart is hidden and gets ten "0" entries, and initChart stores them back into
     * the holder.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //-----------------------画图开始----------------------
        mXLabel = new String[]{"", "", "", "", "", "", "", "", "", ""};
        mYLabel = new String[]{"-4", "-1", "-2", "-1", "0", "1", "2", "3", "4", "5"};
        mData = new ArrayList<String>();
        if (BleDataHolder.getCharViewData() != null) {
            chartView.setVisibility(View.VISIBLE);
            mData = BleDataHolder.getCharViewData();
        }else {
            chartView.setVisibility(View.GONE);
            for (int m = 0; m < 10; m++) {
                mData.add("0");
            }
        }
        initChart(mData);
        //----------------------------画图结束--------------------------------
    }

    /**
     * 加载banner广告
     */
    private void loadBannerAd2(String codeId, int banner_count) {
        Log.e("==>广告位ID", "" + codeId);
        // 布局展示区的大小
        int expectedWidth = (int) UIUtils.getScreenWidthDp(requireActivity()) - 30;
        Log.e("==>广告期望大小", "" + expectedWidth);
        AdSlot adslot2 = new AdSlot.Builder()
                .setCodeId(codeId)//广告位id
                .setSupportDeepLink(true)
                .setAdCount(banner_count)
                .setExpressViewAcceptedSize(expectedWidth, expectedWidth / 4)//期望模板广告view的size,单位dp
                .build();
        //请求广告
        mTTAdNative.loadBannerExpressAd(adslot2, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.e("loadBannerAd2 onError", "广告" + i + s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.e("loadBannerAd2", "广告成功");
                if (ads == null || ads.size() == 0) {
                    Log.e("loadBannerAd2", "ads = =null  ads.size() = 0");
                    return;
                } else {
                    mTTAd = ads.get(0);
                    bindAdListener(mTTAd);
                    mTTAd.render();//调用render方法后sdk才会开始渲染banner
                }
            }
        });
    }

    /**
     * Stores the list in BleDataHolder first, so a later onViewCreated redraws the same values,
     * then passes the labels and data to the chart.
     */
    private void initChart(ArrayList<String> mData) {
        BleDataHolder.setMyCharViewData(mData);
        //set data
        chartView.setInfo(mXLabel, mYLabel, mData, "");
        //set range of y
        chartView.setRange(new float[]{0, 0, 0});//自适应Y坐标刻度
    }

    /**
     * Routes the clickable home tiles. The scan tile asks the presenter to check Bluetooth, and
     * the result arrives in showBleOpenSuccess. The device tile shows the dialog and requests the
     * user's device, and the result arrives in showMyDevSuccess. The report tile switches
     * MainActivity to tab 1. The weekly card opens the weekly report with the current flag, range
     * text and start time.
     */
    @OnClick({R.id.home_ll_icon_check, R.id.home_ll_icon_devices, R.id.home_ll_icon_report, R.id.cardview_pro, R.id.home_ll_icon_analys,R.id.tv_callPhone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_ll_icon_check:
                        //检查蓝牙是否打开
                        presenter.postCheckBluetooth(getActivity());
                break;
            case R.id.home_ll_icon_devices:
                dialog.show();
                presenter.postMyDevice(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
                break;
            case R.id.home_ll_icon_report:
                //跳到报告页面
                ((MainActivity)getActivity()).showNav(1);
                break;
            case R.id.home_ll_icon_analys:
                //解读报告
                WebViewActivity.runActivity(getContext(), "https://health.example/unscramble.html", "解读报告");
                break;
            case R.id.tv_callPhone:
                break;
            case R.id.cardview_pro:
                Intent intent4 = new Intent(getContext(), InterpreReportActivity.class);
                intent4.putExtra("url", "HealthWeeklyLoading");
                intent4.putExtra("weekFlag",weekData.getFlag());
                intent4.putExtra("weeks", tv_weeks.getText().toString().trim());
                intent4.putExtra("startTime", toDate);
                startActivity(intent4);
                break;
            default:
                break;
        }
    }
    /**
     * Opens the scan screen, tagged as launched from the main page, only when the presenter
     * reports Bluetooth as on.
     */
    @Override
    public void showBleOpenSuccess(boolean isOpen){
        if (isOpen){
            Intent intent = new Intent(getContext(), HealthScanCheckActivity.class);
            intent.putExtra("from", BConstants.FROM_MAIN_PAGE);
            startActivity(intent);
        }
    }
    /**
     * On network recovery, code 9 re-requests profile, member info, report list and weekly data on
     * the main thread, unless the user has quit.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_network_on")
    @SuppressLint("LongLogTag")
    private void onEventNetWorkOnThread(EventNetChange event) {
        if (!Constants.getisQuit()){
            Message message = Message.obtain();
            message.what = 9;
            handler.sendMessageDelayed(message, 300);
        }
    }

    //每次检测完成后的广播
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_checking_finish_notice")
    @SuppressLint("LongLogTag")
    private void onEventCheckFinishNoticeThread(EventCheckFinishNotice event) {
        Message message = Message.obtain();
        message.what = 8;
        handler.sendMessageDelayed(message, 300);
    }
    //每次检测完成后的广播_错误
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_finish_error")
    @SuppressLint("LongLogTag")
    private void onEventFinishErrorThread(EventCheckingErr event) {
        Message message = Message.obtain();
        message.what = 8;
        handler.sendMessageDelayed(message, 3000);
    }

    /**
     * Code 11 drops the cached report list and requests the first page again.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_wait_to_finish")
    @SuppressLint("LongLogTag")
    private void onEventWaitThread(EventWait event) {
        Message message = Message.obtain();
        message.what = 11;
        handler.sendMessageDelayed(message, 300);
    }

    /**
     * A null response means no device is bound and opens the device list; otherwise the device is
     * passed as an extra to its detail screen.
     */
    @Override
    public void showMyDevSuccess(MyDevice response) {
        dialog.dismiss();
        if (response == null) {
            Intent intent2 = new Intent(getContext(), MyDeviceActivity.class);
            startActivity(intent2);
        } else {
            Intent intent2 = new Intent(getContext(), DeviceInfoActivity.class);
            intent2.putExtra("deviceInfo", response);
            startActivity(intent2);
        }
    }

    @Override
    public void showMyDevFail(String msg) {

    }

    /**
     * Redraws the rings from whatever weekData already holds: values from an earlier success with
     * flag 1, or else placeholders.
     */
    @Override
    public void showWeeksFail(String msg) {
        initCirclePro(1);
    }

    /**
     * Code 1 requests topic recommendations.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_browe")
    private void onEventBrowenThread(EventBrowe browe) {
        Message message = Message.obtain();
        message.what = 1;
        handler.sendMessageDelayed(message, 300);
    }

    /**
     * Copies each field into the existing weekData rather than replacing it, so the instance read
     * by the weekly card click stays the same.
     */
    @Override
    public void showWeeksSuccess(WeekDataBean weekDataBean) {

        weekData.setAmount(weekDataBean.getAmount());
        weekData.setFlag(weekDataBean.getFlag());
        weekData.setMarkSymbol(weekDataBean.getMarkSymbol());
        weekData.setRank(weekDataBean.getRank());
        weekData.setScoreAverage(weekDataBean.getScoreAverage());
        weekData.setRankAll(weekDataBean.getRankAll());
        initCirclePro(1);
    }

    /**
     * Shows the empty state and retries with code 4 after 3000 ms, up to three times in total,
     * unless the user has quit.
     */
    @Override
    public void showReportListFail(String msg, int code) {
        if (!Constants.getisQuit()){
            countReport = countReport+1;
            if (countReport<=3){
                showHomeBack(0);
                Message message = Message.obtain();
                message.what = 4;
                handler.sendMessageDelayed(message, 3000);
            }
        }
    }

    /**
     * A null or empty list shows the empty state and keeps the previous reportData. Otherwise the
     * page is copied in and the summary and chart are rebuilt on the UI thread.
     */
    @Override
    public void showReportListSuccess(ReportNewData reportList) {
        if (reportList.getList() == null || reportList.getList().isEmpty()) {
            showHomeBack(0);
        } else {
            reportData.setList(reportList.getList());
            reportData.setPageNum(reportList.getPageNum());
            reportData.setPages(reportList.getPages());
            reportData.setPageSize(reportList.getPageSize());
            reportData.setTotal(reportList.getTotal());

            getActivity().runOnUiThread(() -> upCheckData());
            showHomeBack(1);
        }
    }

    /**
     * Fills the summary from entry 0 and rebuilds the chart from every entry with a non-empty
     * index. The kept values are reversed, so entry 0 is drawn last. With index values "3", "",
     * "1", the chart gets "1", "3".
     */
    private void upCheckData(){
        if (reportData.getList()==null || reportData.getList().size()==0){
            showHomeBack(0);
        }else{
            ReportNewData.ListBean listBean = reportData.getList().get(0);
            String date;
            if (listBean.getBodySynthesisIndex()==null || listBean.getBodySynthesisIndex().equals("")){
                tv_value.setText("--");
                tv_trend.setVisibility(View.GONE);
            }else{
                tv_value.setText(""+listBean.getBodySynthesisIndex());
                tv_trend.setVisibility(View.VISIBLE);
                if (listBean.getMarkSymbol()==1){
                    tv_trend.setText(getResources().getString(R.string.add));
                }else if(listBean.getMarkSymbol()==0){
                    tv_trend.setText(getResources().getString(R.string.less));
                }
            }
            tv_riskCount.setText(""+listBean.getRiskNumber());//异常项目数
            //当前时间
            date = MyDataUtils.getCurDate("yyyy-MM-dd");
            String date2 = MyDataUtils.getDateToString(listBean.getReportCreateTime(), "yyyy-MM-dd");
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date day = null;
            Date day2 = null;
            try {
                day = df.parse(date);//当前时间
                day2 = df.parse(date2);//上次检测时间
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long diff = day.getTime() - day2.getTime();
            long days = diff / (1000 * 60 * 60 * 24);
            tv_mon_time.setText("距上次检测已过" + days + "天");
            // Saves the report's creation time under "reportLastTime" in shared preferences.
            PreferencesUtils.putLong(ApplicationLike.Companion.getMContext(), "reportLastTime", listBean.getReportCreateTime());

            mData.clear();
            for(int i=0;i<reportData.getList().size();i++){
                if (reportData.getList().get(i).getBodySynthesisIndex()!=null && !reportData.getList().get(i).getBodySynthesisIndex().equals("")){
                    mData.add(reportData.getList().get(i).getBodySynthesisIndex());
                }
            }

            // With no usable values the chart gets a single "0". With more than ten, only the
            // first ten are kept before reversing, so 12 values draw entries 9 down to 0.
            if (mData.size() == 0) {
                for (int m = 0; m < 1; m++) {
                    mData.add("0");
                }
            } else if (mData.size() > 10) {//最多显示10条数据
                ArrayList<String> newList = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    newList.add(mData.get(i));
                }
                Collections.reverse(newList);
                initChart(newList);
                showHomeBack(1);
                return;
            }
            Collections.reverse(mData);
            initChart(mData);
            showHomeBack(1);
        }
    }

    /**
     * Type 0 hides the report block and chart and shows the empty-state image; any other value
     * does the reverse.
     */
    private void showHomeBack(int type){
        if(type==0){
            report_back.setVisibility(View.GONE);
            mIvCheckEmpty.setVisibility(View.VISIBLE);
            chartView.setVisibility(View.GONE);
            report_data.setVisibility(View.GONE);
        }else{
            mIvCheckEmpty.setVisibility(View.GONE);
            chartView.setVisibility(View.VISIBLE);
            report_data.setVisibility(View.VISIBLE);
            report_back.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null result is ignored; otherwise the data is stored and the header is rebuilt on the UI
     * thread.
     */
    @Override
    public void showBaiseMessSuccess(MemberInfo memberInfo) {
        if (memberInfo != null) {
            mDetailData = memberInfo;
            getActivity().runOnUiThread(() -> upDataUI());
        }
    }

    /**
     * Deleting a report triggers the same code 8 reload as a finished check.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_detele_report")
    @SuppressLint("LongLogTag")
    private void onEventDeteleReportThread(EventDeteleReport event) {
        Message message = Message.obtain();
        message.what = 8;
        handler.sendMessageDelayed(message, 300);
    }

    /**
     * Requests profile data at once, without going through the handler.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_updata_ui_info")
    @SuppressLint("LongLogTag")
    private void onEventUpDataUIThread(EventUpDataUI event) {
        presenter.postBaiseMes(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
    }

    /**
     * Clears the app and Glide disk caches, then reloads the avatar from the "userHead" URL that
     * toSetUserInfo last saved.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_updata_head_ui_info")
    @SuppressLint("LongLogTag")
    private void onEventUpDataHeadUIThread(EventUpDataHeadUI event) {
        DataCleanManager.clearAllCache(getContext());
        GlideCacheUtil.getInstance().clearImageDiskCache(getContext());
        Glide.with(this)
                .load(PreferencesUtils.getString(ApplicationLike.Companion.getMContext(), "userHead"))
                .apply(options)
                .into(iv_headImage);
    }

    /**
     * Passes the stored member details to toSetUserInfo; mDetailData must already be set.
     */
    private void upDataUI() {
        toSetUserInfo(mDetailData.getHead_portrait(), mDetailData.getName(), mDetailData.getGender(),
                mDetailData.getAge(), mDetailData.getMobile());
    }

    /**
     * Updates the header and persists the same values to preferences, after clearing caches so the
     * avatar is fetched again. The age must be a decimal integer string, because it is parsed with
     * Integer.valueOf before being stored; a null or empty phone is stored as "".
     */
    private void toSetUserInfo(String url, String name, String sexType, String age, String phone) {

        DataCleanManager.clearAllCache(getContext());
        GlideCacheUtil.getInstance().clearImageDiskCache(getContext());
        Glide.with(this).load(url).apply(options).into(iv_headImage);

        PreferencesUtils.putString(getContext(), "userName", name);
        PreferencesUtils.putString(getContext(), "userHead", url);
        tv_name.setText("" + name);
        // "1" maps to 男, and so does a null gender; every other string maps to 女.
        if (sexType == null || sexType.equals("1")) {
            sex = "男";
        } else {
            sex = "女";
        }
        PreferencesUtils.putString(getContext(), "userSex", sex);
        PreferencesUtils.putInt(getContext(), "userAge", Integer.valueOf(age));
        tv_sex.setText("(" + sex + ",  " + age + " 岁)");
        if (phone == null || phone.equals("")) {
            PreferencesUtils.putString(getContext(), "userPhone", "");
        } else {
            PreferencesUtils.putString(getContext(), "userPhone", phone);
        }

    }

    /**
     * Restores the placeholder header and retries with code 2 after 3000 ms, unless the user has
     * quit. Unlike the report list, these retries have no count limit.
     */
    @Override
    public void showBaizeMessFail(String msg) {
        if (!Constants.getisQuit()){
            toSetUserInfo("", getActivity().getResources().getString(R.string.Load), "1", "0", "");
            Message message = Message.obtain();
            message.what = 2;
            handler.sendMessageDelayed(message, 3000);
        }
    }

    /**
     * 加载成功
     *
     * @param response 封装数据
     */
    @Override
    public void showBannerSuccess(ArrayList<BannerActives> response) {
        // Banner images get rounded corners of radius 10 and no animation; these local options
        // hide the avatar options field.
        RequestOptions options = new RequestOptions().dontAnimate();
        options = options.optionalTransform(new RoundedCorners(10));
        for (int i = 0; i < response.size(); i++) {
            // One page is inflated per banner. Each page loads its image and opens its own URL and
            // title in the web view; finalI gives the lambda a fixed index.
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.bga_banner_item_image2, mContentBanner, false);
            if (null == contentView) {
                return;
            }
            //初始化轮播图
            Glide.with(this).load(response.get(i).getBanner_img()).apply(options).into((ImageView) contentView.findViewById(R.id.image_view));
            int finalI = i;
            contentView.setOnClickListener(v -> WebViewActivity.runActivity(getActivity(), response.get(finalI).getBanner_url(), response.get(finalI).getBanner_title()));
            modelList.add(contentView);
        }
        mContentBanner.setData(modelList);
        // banner设置完成后再加载广告位，广告渲染后加入banner
        setBannerUi(response);

    }

    /**
     * Reads the ad configuration JSON saved under "ad_config_banner". If it is missing, empty or
     * parses to null, no ad is requested and the carousel keeps only the banners.
     */
    private void setBannerUi(ArrayList<BannerActives> response) {
        mBanner = response;
        //在这里加载广告
        String banner_json = PreferencesUtils.getString(getActivity(), "ad_config_banner");
        if (!TextUtils.isEmpty(banner_json)) {
            BannerAd banner = new Gson().fromJson(banner_json, BannerAd.class);
            if (banner == null) {
                return;
            }
            loadBannerAd2("" + banner.getAd_space_appid(), banner.getBanner_count());
        }
    }


    /**
     * A null result is ignored; otherwise the member is stored and the header is redrawn at once
     * on the calling thread.
     */
    @Override
    public void showMyBaiseMsgSuccess(MemberInfo memberInfo) {

        if (memberInfo != null) {
            myBaiseData = memberInfo;
            toSetUserInfo(memberInfo.getHead_portrait(), memberInfo.getName(),
                    memberInfo.getGender(), memberInfo.getAge(), memberInfo.getMobile());
        }
    }

    /**
     * Retries with code 3 after 3000 ms, with no count limit, unless the user has quit.
     */
    @Override
    public void showMybaiseMsgFail(String msg) {
        if (!Constants.getisQuit()){
            Message message = Message.obtain();
            message.what = 3;
            handler.sendMessageDelayed(message, 3000);
        }
    }

    /**
     * Re-applies the immersion bar each time the fragment becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && mImmersionBar != null) {
            mImmersionBar.init();
        }
    }

    /**
     * Releases the ButterKnife bindings made in bindView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }


    @OnClick(R.id.iv_msg)
    public void messageClick() {
        Intent intent = new Intent(getActivity(), NoticeActivity.class);
        startActivity(intent);
    }

    /**
     * Has no tag, so it receives UserEvent posts matched by type; a non-null member info updates
     * the header the same way as showMyBaiseMsgSuccess.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onGetMessage(UserEvent event) {
        if (event != null) {
            MemberInfo info = event.getMemberInfo();
            if (info != null) {
                showMyBaiseMsgSuccess(info);
            }
        }
    }

    /**
     * 广告
     */
    private void initAd() {
        //创建TTAdNative对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getContext());
        //申请部分权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(getContext());
    }

    private TTNativeAd mNativeAd = null;

    /**
     * Of the listener methods, only onRenderSuccess changes state. It appends the rendered ad view
     * after the banner pages and resets the carousel data so the ad appears.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        if (ad == null) {
            Log.e("loadBannerAd2", "ad == null");
        }
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.e("loadBannerAd2", "广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e("loadBannerAd2", "广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("loadBannerAd2", msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("loadBannerAd2", "渲染成功");
                modelList.add(view);
                mContentBanner.setData(modelList);
            }
        });
    }

    /**
     * Tapping the empty-state image opens a fixed web page in the in-app web view.
     */
    @OnClick(R.id.iv_check_empty)
    public void checkEmptyClick(){
        WebViewActivity.runActivity(requireActivity(), "https://www.baidu.com/", "关于AI健康");
    }

    /**
     * Turns delayed message codes into presenter requests: 1 topics, 2 profile, 3 member info, 4
     * report list, 7 weekly data, 8 report list and weekly data, 9 all four on this thread, 10 all
     * four on a background thread, 11 cleared list then report list, 12 banners. The fragment is
     * held weakly, so a message that arrives after it is collected is dropped.
     */
    static class MyHandler extends Handler {
        private WeakReference<HomeFragment> weakReference;

        public MyHandler(HomeFragment activity) {
            weakReference = new WeakReference<HomeFragment>(activity);
        }

        @SuppressLint("LongLogTag")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HomeFragment homefragment = weakReference.get();
            if (homefragment != null) {
                switch (msg.what) {
                    case 7:
                        homefragment.presenter.postWeeks(homefragment.apiService, ApiConstants.getCurrentLanguage(),
                                Constants.getToken(), homefragment.dayBefore + "");
                        break;
                    case 1:
                        homefragment.presenter.postTopicRecommend( homefragment.apiService, ApiConstants.getCurrentLanguage(),
                                Constants.getToken());
                        break;
                    case 2:
                        homefragment.presenter.postBaiseMes( homefragment.apiService, ApiConstants.getCurrentLanguage(),
                                Constants.getToken());
                        break;
                    case 3:
                        homefragment.presenter.postMyBaiseMsg( homefragment.apiService, ApiConstants.getCurrentLanguage(),
                                Constants.getToken());
                        break;
                    case 4:
                        homefragment.presenter.postReportList( homefragment.apiService, ApiConstants.getCurrentLanguage(),Constants.getToken(),
                                homefragment.pageNum, homefragment.pageSize, "", "1");
                        break;
                    case 8:
                        homefragment.presenter.postReportList( homefragment.apiService, ApiConstants.getCurrentLanguage(),Constants.getToken(),
                                homefragment.pageNum, homefragment.pageSize, "", "1");
                        homefragment.presenter.postWeeks( homefragment.apiService, ApiConstants.getCurrentLanguage(),Constants.getToken(), homefragment.dayBefore + "");
                        break;
                        case 9:
                            homefragment.presenter.postBaiseMes( homefragment.apiService, ApiConstants.getCurrentLanguage(),Constants.getToken());
                            homefragment.presenter.postMyBaiseMsg( homefragment.apiService,  ApiConstants.getCurrentLanguage(),Constants.getToken());
                            homefragment.presenter.postReportList( homefragment.apiService, ApiConstants.getCurrentLanguage(),Constants.getToken(), homefragment.pageNum, homefragment.pageSize, "", "1");
                            homefragment.presenter.postWeeks( homefragment.apiService,  ApiConstants.getCurrentLanguage(),Constants.getToken(), homefragment.dayBefore + "");
                            break;
                    case 10:
                        // A new single-thread executor runs the four requests in order. shutdown()
                        // lets that queued task finish and then lets the thread end.
                        ExecutorService executorService = Executors.newSingleThreadExecutor();
                        executorService.execute(() -> {
                            homefragment.presenter.postBaiseMes( homefragment.apiService, ApiConstants.getCurrentLanguage(),Constants.getToken());
                            homefragment.presenter.postMyBaiseMsg( homefragment.apiService,  ApiConstants.getCurrentLanguage(),Constants.getToken());
                            homefragment.presenter.postWeeks( homefragment.apiService,  ApiConstants.getCurrentLanguage(),Constants.getToken(), homefragment.dayBefore + "");
                            homefragment.presenter.postReportList( homefragment.apiService, ApiConstants.getCurrentLanguage(),Constants.getToken(), homefragment.pageNum, homefragment.pageSize, "", "1");
                        });
                        executorService.shutdown();
                        break;
                    case 11:
                        // Drops the cached report list before requesting page 1 again.
                        homefragment.reportData.setList(null);
                        homefragment.presenter.postReportList( homefragment.apiService, ApiConstants.getCurrentLanguage(),Constants.getToken(), homefragment.pageNum, homefragment.pageSize, "", "1");
                        break;
                    case 12:
                        homefragment.presenter.postBanner( homefragment.apiService,  ApiConstants.getCurrentLanguage());
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
