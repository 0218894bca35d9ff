/*
 * Hosts the app's three-tab main screen and runs its startup work. initData builds the tab bar,
 * starts the push service and SDK, and posts delayed messages to MyHandler. Message 2 makes the
 * presenter fetch the version, the ad config and the member details, and their results come back
 * through the MainContract.mView callbacks. The member's mobile number becomes the push alias:
 * initJPPush queues MSG_SET_ALIAS, the handler calls setAliasAndTags, and mAliasCallback stores
 * the outcome or retries. Event-bus subscribers react to network loss, reconnection and quit
 * requests.
 */
package com.velvelor.aihealthapp.app.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.google.gson.Gson;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.config.AdConfigBean;
import com.velvelor.aihealthapp.app.config.BannerAd;
import com.velvelor.aihealthapp.app.config.CheckAd;
import com.velvelor.aihealthapp.app.config.HomeRecommendAd;
import com.velvelor.aihealthapp.app.config.LaunchAd;
import com.velvelor.aihealthapp.app.config.TTAdManagerHolder;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.service.PushMyService;
import com.velvelor.aihealthapp.app.ui.fragment.home.HomeFragment;
import com.velvelor.aihealthapp.app.ui.fragment.home.report.ReportFragment;
import com.velvelor.aihealthapp.app.ui.fragment.mine.MineFragment;
import com.velvelor.aihealthapp.app.ui.main.notice.OpenNoticeActivity;
import com.velvelor.aihealthapp.app.ui.netchange.NetChangeActivity;
import com.velvelor.aihealthapp.app.ui.updata.UpdateDialogActivity;
import com.velvelor.aihealthapp.app.views.dialog.ConfirmPremissionDialog;
import com.velvelor.aihealthapp.modle.bean.VersonData;
import com.velvelor.aihealthapp.modle.entity.MemberInfo;
import com.velvelor.aihealthapp.modle.event.EventNetChange;
import com.velvelor.aihealthapp.modle.event.EventQuit;
import com.velvelor.aihealthapp.utils.ExampleUtil;
import com.velvelor.aihealthapp.utils.NotificationsUtils;
import com.velvelor.aihealthapp.utils.PreferencesUtils;
import com.velvelor.aihealthapp.utils.T;
import com.next.easynavigation.view.EasyNavigationBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wudi.me.utils.code.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 主 activity
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.mView {

    /**
     * Static so the static MyHandler can use it when logging message 2.
     */
    private static final String TAG = "MainActivity";
    /**
     * Kept apart from message codes 1, 2 and 4, so MyHandler can tell all four apart in one
     * switch.
     */
    private static final int MSG_SET_ALIAS = 1001;

    @BindView(R.id.navigationBar)
    EasyNavigationBar navigationBar;
    /**
     * Holds at most one native ad view: showAd clears it before adding, and both dislike paths
     * clear it.
     */
    @BindView(R.id.mContainer)
    FrameLayout mRContainer;
    /**
     * Created in initData before any message is posted, because MyHandler cases 2 and 4 pass it to
     * the presenter.
     */
    private ApiService apiService;
    private Handler mHandler;
    /**
     * Kept so onEventQuitThread stops the same service that initData started; it stays null until
     * initData runs.
     */
    private Intent intentService = null;
    /**
     * tabText, normalIcon and selectIcon are parallel arrays indexed by tab position, in the same
     * order as mFragments (home, report, mine), so a tab added or moved must be changed in all
     * four.
     */
    private String[] tabText = {"首页", "报告", "我的"};
    //未选中icon
    private int[] normalIcon = {R.mipmap.main_home_un, R.mipmap.tab_baog_no, R.mipmap.main_mine_un};
    //选中时icon
    private int[] selectIcon = {R.mipmap.main_home, R.mipmap.tab_baog_select, R.mipmap.main_mine};


    //fragment
    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * Created with the activity, so the null checks in attachView and detachView pass unless
     * something sets it to null.
     */
    private MainPresenter presenter = new MainPresenter();
    /**
     * Static and public, so it can be read without a reference to the activity: true between
     * onResume and onPause, false otherwise.
     */
    public static boolean isForeground = false;

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long exitTime = 0;

    /**
     * Set in initData after TTAdManagerHolder.init and used by loadBannerAd, which initData calls
     * later.
     */
    private TTAdNative mTTAdNative;

    private ConfirmPremissionDialog confirmDialog;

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
    }

    /**
     * Runs on the main thread for the "event_network_off" tag and opens NetChangeActivity over
     * this screen.
     */
    @SuppressLint("LongLogTag")
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_network_off")
    // 拔网线消息处理
    private void onEventNetWorkOffThread(EventNetChange eventQuit) {
        startActivity(new Intent(this, NetChangeActivity.class));
    }


    /**
     * Counterpart for "event_network_on": closes the NetChangeActivity opened by the handler
     * above.
     */
    @SuppressLint("LongLogTag")
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_network_on")
    // 重新链接网络消息处理
    private void onEventNetWorkOnThread(EventNetChange eventQuit) {
        ActivityManager.getActivityManager().finishActivity(NetChangeActivity.class);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        //初始化handler

        mHandler = new MyHandler(this);
        // Fragment order must match the tab arrays, because the bar pairs them by index.
        mFragments.add(HomeFragment.newInstance());
        mFragments.add(ReportFragment.newInstance());
        mFragments.add(MineFragment.newInstance());

        navigationBar.titleItems(tabText)
                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .fragmentList(mFragments)
                .fragmentManager(getSupportFragmentManager())
                .addLayoutRule(1)
                .addLayoutBottom(100)
                .onTabClickListener((view, position) -> false)
                .mode(0)
                .build();

        // Started on the application context; onEventQuitThread stops it with the same intent.
        intentService = new Intent(getApplicationContext(), PushMyService.class);
        startService(intentService);

        JPushInterface.init(getApplicationContext());
        JPushInterface.resumePush(getApplicationContext());
        boolean notificationEnabled = NotificationsUtils.isNotificationEnabled(this);
        if (ApiConstants.isDebug)
            Log.e("MainActivity", "initData: 通知知否开启 ::notificationEnabled= " + notificationEnabled);

        // With notifications off, message 1 opens OpenNoticeActivity after one second.
        if (notificationEnabled == false) {
            Message msg = Message.obtain();
            msg.what = 1;
            mHandler.sendMessageDelayed(msg, 1000);
        }
        // Clears the quit flag that onEventQuitThread sets, so a fresh start is not treated as
        // quitting.
        Constants.setisQuit(false);

        // After two seconds, message 2 asks for the version check, the ad config and the member
        // details, whose answer sets the push alias (showBaiseMessSuccess).
        Message msg2 = Message.obtain();
        msg2.what = 2;
        mHandler.sendMessageDelayed(msg2, 2000);
        //获取权限 采用普通的方式直接获取,可以统一授权
        runOnUiThread(() -> applyPermission());
        // Position 0 closes every activity and this one; position 1 stores "pirvate" = true, so
        // the dialog is not shown on later starts.
        confirmDialog = new ConfirmPremissionDialog(MainActivity.this, postion -> {
            if (postion == 0) {
                confirmDialog.dismiss();
                ActivityManager.getActivityManager().finishAllActivity();
                finish();
            } else if (postion == 1) {
                PreferencesUtils.putBoolean(ApplicationLike.Companion.getMContext(), "pirvate", true);
                confirmDialog.dismiss();
            }
        });
        // The flag defaults to false, so the dialog shows on first run and until the user picks
        // position 1.
        Boolean isPrivate = PreferencesUtils.getBoolean(ApplicationLike.Companion.getMContext(), "pirvate", false);
        if (isPrivate == false) {
            confirmDialog.show();
        }

        // The ad manager is initialised before createAdNative, which loadBannerAd depends on.
        TTAdManagerHolder.init(getApplication());
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);

        // This reads the JSON stored by setAdConfig before this run's fetch can replace it. For
        // example, a stored "null" parses to a null object, and the call on it throws. That
        // exception is swallowed, so no ad loads and startup goes on.
        String commend = PreferencesUtils.getString(this, "ad_home_recommend_json");
        if (!TextUtils.isEmpty(commend)) {
            try {
                HomeRecommendAd commendAdConfig = new Gson().fromJson(commend, HomeRecommendAd.class);
                loadBannerAd(commendAdConfig.getAd_space_appid());
            } catch (Exception e) {
            }
        }
    }

    @SuppressLint("LongLogTag")
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_quit")
    // 退出请求处理
    private void onEventQuitThread(EventQuit eventQuit) {
        // Sets the quit flag, then passes an empty alias, which initJPPush drops at its empty
        // check, so no alias message is queued. It then stops the push service and closes this
        // screen.
        Constants.setisQuit(true);
        this.initJPPush("");
        stopService(intentService);
        finish();
    }

    /**
     * Only version_status 3 opens the update page; a null result or any other status does nothing.
     */
    @Override
    public void showVersonSuccess(VersonData versonData) {
        if (versonData != null) {
            int status = versonData.getVersion_status();
            if (status == 3) {
                showUpdatePage(versonData.getVersion(), versonData.getPath());
            }
        }
    }

    /**
     * The handler is built on the calling thread's looper, so the update activity starts after the
     * current message finishes.
     */
    private void showUpdatePage(String app, String path) {
        new Handler().post(() -> {
            Intent intent = new Intent(this, UpdateDialogActivity.class);
            intent.putExtra("versionName", app);
            intent.putExtra("versionPath", path);
            startActivity(intent);
        });
    }

    @Override
    public void showVersonFail(String msg) {
    }

    /**
     * On the UI thread, the mobile is first queued as the push alias, then message 4 asks the
     * presenter to register it. A null mobile becomes the text "null" in both calls.
     */
    @Override
    public void showBaiseMessSuccess(MemberInfo detailData) {
        if (detailData != null) {
            this.runOnUiThread(() -> {
                this.initJPPush("" + detailData.getMobile());
                Message msg = Message.obtain();
                msg.what = 4;
                msg.obj = detailData.getMobile();
                mHandler.sendMessage(msg);
            });
        }
    }

    @Override
    public void showBaizeMessFail(String msg) {
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    /**
     * requestEachCombined emits one combined result for all six permissions; if any is denied, a
     * toast shows and the app-details settings screen opens.
     */
    @SuppressLint("CheckResult")
    private void applyPermission() {
        RxPermissions rxPermissions = new RxPermissions(MainActivity.this);
        rxPermissions.requestEachCombined("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.CAMERA",
                "android.permission.BLUETOOTH",
                "android.permission.BLUETOOTH_ADMIN"
        )
                .subscribe(permission -> {
                    // will emit 1 Permission object
                    if (!permission.granted) {
                        Toast.makeText(this, "部分权限未打开，请设置", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                });
    }

    /**
     * Exit needs two back presses within 2000 ms. From exitTime 0, a press at 10000 shows the hint
     * and sets exitTime to 10000. A press at 11500 (1500 ms later) closes all activities, while
     * one at 12500 would show the hint again. Back is always consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                T.showShort(ApplicationLike.Companion.getMContext(), "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                ActivityManager.getActivityManager().finishAllActivity();
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showPushSuccess() {
        if (ApiConstants.isDebug)
            Log.e("MainActivity", "showPushSuccess: 消息注册成功!");
    }

    @Override
    public void showPushFail(String msg) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.finish();
    }


    /**
     * Selects a tab by its index in tabText; it is ignored while the bar is not bound.
     */
    public void showNav(int postion) {
        if (navigationBar != null)
            navigationBar.selectTab(postion);
    }


    /**
     * Empty aliases and those rejected by ExampleUtil.isValidTagAndAlias are dropped. Others go to
     * MyHandler as MSG_SET_ALIAS with the alias in msg.obj, and the handler sets it with null
     * tags.
     */
    protected void initJPPush(String aliase) {
        String alias = aliase;
        if (ApiConstants.isDebug) {
            Log.e("wudi", "设置 alias =" + alias);
        }
        if (TextUtils.isEmpty(alias)) {
            return;
        }
        if (!ExampleUtil.isValidTagAndAlias(alias)) {
            return;
        }
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    /**
     * Result code 0 stores "htyAppJGPush" = true. Code 6002 re-queues the same alias after 60000
     * ms, with no limit on retries. Any other code stores false.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success3333333333333";
                    if (ApiConstants.isDebug)
                        Log.e("wudi", logs);
                    PreferencesUtils.putBoolean(ApplicationLike.Companion.getMContext(), "htyAppJGPush", true);

                    break;
                case 6002:
                    // 超时，60 秒后重试
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    PreferencesUtils.putBoolean(ApplicationLike.Companion.getMContext(), "htyAppJGPush", false);
            }
        }
    };


    /**
     * Holds the activity weakly, so pending delayed messages (up to 60 s for alias retries) do not
     * keep it reachable. Messages that arrive after it is gone are dropped.
     */
    static class MyHandler extends Handler {
        private WeakReference<MainActivity> weakReference;

        public MyHandler(MainActivity activity) {
            this.weakReference = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MainActivity activity = weakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_SET_ALIAS:
                        JPushInterface.setAliasAndTags(activity, (String) msg.obj, null, activity.mAliasCallback);
                        break;
                    case 1:
                        // Posted again through a new Handler, so OpenNoticeActivity starts after
                        // this message returns.
                        new Handler().post(() -> activity.startActivity(new Intent(activity, OpenNoticeActivity.class)));
                        break;
                    case 2:
                        Log.e(TAG, "handleMessage:  获取广告配置");
                        activity.presenter.postVerson(activity.apiService, "" + AppUtils.getAppVersionName());
                        activity.presenter.getAdConfig(activity.apiService, Constants.getToken());
                        activity.presenter.postBaiseMes(activity.apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
                        break;
                    case 4:
                        // msg.obj carries the mobile set by showBaiseMessSuccess, and 1 is the
                        // resource argument.
                        activity.presenter.postPush(activity.apiService, Constants.getToken(), "" + (String) msg.obj, 1);
                        break;
                }
            }
        }
    }

    /**
     * Asks for a single native ad under the stored code id. The first ad is rendered, and showAd
     * runs only from the render-success callback. Load errors are only logged.
     */
    private void loadBannerAd(String appid) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(appid)
                .setImageAcceptedSize(900, 600)
                //模板支持 模板广告需要设置期望个性化模板广告的大小,单位dp,代码位是否属于个性化模板广告，请在穿山甲平台查看
                .supportRenderControl()
                .setExpressViewAcceptedSize(600, 400)
                .setNativeAdType(1) //请求原生广告时候，请务必调用该方法，设置参数为TYPE_BANNER或TYPE_INTERACTION_AD
                .setAdCount(1)
                .build();
        mTTAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("弹窗", "load error : " + code + ", " + message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // An empty list, or a null first entry, leaves the container unchanged.
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    return;
                }
                TTNativeAd ad = ads.get(0);
                ad.setExpressRenderListener(new TTNativeAd.ExpressRenderListener() {
                    @Override
                    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                        showAd(ad);
                    }
                });
                ad.render();
            }
        });
    }

    /**
     * Inflated with the container as parent but not attached, so its layout params fit;
     * removeAllViews then keeps only this ad in the container.
     */
    private void showAd(TTNativeAd ad) {
        //为了展示的时更灵活，这里手动构建了一个View，可以看到样式与banner的不一样，但是banner要求的元素都添加了，包括logo、dislike等等
        View bannerView = LayoutInflater.from(MainActivity.this).inflate(R.layout.native_ad, mRContainer, false);

        if (bannerView == null) {
            return;
        }
        //移除之前布局中的所有view
        mRContainer.removeAllViews();
        //添加自定义banner
        mRContainer.addView(bannerView);
        //将ad中的各个元素映射到用户创建的view中
        setAdData(bannerView, ad);
    }

    /**
     * Copies title, description, main image, icon and logo into the inflated view. It then
     * registers the view for clicks, with the main image as the only view in the list; that list
     * is empty when the ad has no valid image, and the creative list always stays empty.
     */
    public void setAdData(View nativeView, TTNativeAd nativeAd) {
        TextView tv_title = nativeView.findViewById(R.id.tv_native_ad_title);
        tv_title.setText(nativeAd.getTitle());

        TextView tv_desc = nativeView.findViewById(R.id.tv_native_ad_desc);
        tv_desc.setText(nativeAd.getDescription());

        ImageView img_dislike = nativeView.findViewById(R.id.img_native_dislike);
        bindDislikeAction(nativeAd, img_dislike);

        List<View> imageViewList = new ArrayList<>();
        //如果nativeAd里图片不为空，添加到imageViewList
        if (nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty()) {
            TTImage image = nativeAd.getImageList().get(0);
            if (image != null && image.isValid()) {
                ImageView im = nativeView.findViewById(R.id.iv_native_image);
                imageViewList.add(im);
                Glide.with(this).load(image.getImageUrl()).into(im);
            }
        }
        //如果nativeAd里icon图片不为空，加载到icon view
        TTImage icon = nativeAd.getIcon();
        if (icon != null && icon.isValid()) {
            ImageView im = nativeView.findViewById(R.id.iv_native_icon);
            Glide.with(this).load(icon.getImageUrl()).into(im);
        }
        //当ad是下载类型(4)的ad时，设置Activity，下载状态的监听回调等会使用到
        int interactionType = nativeAd.getInteractionType();
        if (interactionType == 4) {
            nativeAd.setActivityForDownloadApp(this);
        }

        nativeView.setOnClickListener(v -> {
        });

        List<View> creativeViewList = new ArrayList<>();

        //convertView必须使用ViewGroup。
        ImageView ad_logo = nativeView.findViewById(R.id.iv_native_ad_logo);
        ad_logo.setImageBitmap(nativeAd.getAdLogo());
        nativeAd.registerViewForInteraction((ViewGroup) nativeView, imageViewList, imageViewList, creativeViewList, img_dislike, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (ad != null) {
                    Log.e("==>>", "广告" + ad.getTitle() + "被点击");
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (ad != null) {
                    Log.e("==>>", "广告" + ad.getTitle() + "被创意按钮被点击");
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                if (ad != null) {
                    Log.e("==>>", "广告" + ad.getTitle() + "展示");
                }
            }
        });
    }

    /**
     * Both choosing a reason in the SDK's dislike dialog and tapping the dislike image remove the
     * ad from the container.
     */
    private void bindDislikeAction(TTNativeAd ad, View dislikeView) {
        //使用默认模板中默认dislike弹出样式
        TTAdDislike ttAdDislike = ad.getDislikeDialog(this);
        if (ttAdDislike != null) {
            ttAdDislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    mRContainer.removeAllViews();
                }

                @Override
                public void onCancel() {
                }
            });
        }
        dislikeView.setOnClickListener(v -> mRContainer.removeAllViews());
    }

    /**
     * Saves each of the four ad sections as JSON under its own preference key, which initData
     * reads for the home recommend ad. A null section is stored as "null". An exception partway
     * through is swallowed, leaving the keys already written in place.
     */
    @Override
    public void setAdConfig(AdConfigBean data) {
        if (data != null) {
            try {
                LaunchAd splashAdConfig = data.getLaunch_ad();
                String ad_splash_json = new Gson().toJson(splashAdConfig);
                PreferencesUtils.putString(ApplicationLike.Companion.getMContext(), "ad_config_splash", ad_splash_json);
                BannerAd bannerAdConfig = data.getBanner_ad();
                String ad_banner_json = new Gson().toJson(bannerAdConfig);
                PreferencesUtils.putString(ApplicationLike.Companion.getMContext(), "ad_config_banner", ad_banner_json);
                CheckAd checkAdConfig = data.getCheck_ad();
                String ad_check_json = new Gson().toJson(checkAdConfig);
                PreferencesUtils.putString(ApplicationLike.Companion.getMContext(), "ad_config_check", ad_check_json);
                HomeRecommendAd homeRecommendAdConfig = data.getHome_recommend_ad();
                String ad_home_recommend_json = new Gson().toJson(homeRecommendAdConfig);
                PreferencesUtils.putString(ApplicationLike.Companion.getMContext(), "ad_home_recommend_json", ad_home_recommend_json);
            } catch (Exception e) {
            }
        }
    }
}
