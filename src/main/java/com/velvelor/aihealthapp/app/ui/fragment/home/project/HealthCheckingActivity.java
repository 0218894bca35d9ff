/*
 * Runs one health check on screen: it shows the user's profile from intent extras, tracks the
 * progress that HealthCheckPresenter reports, and keeps video or audio playing while the device
 * measures. Presenter callbacks and EventBus events are turned into Message codes for MyHandler,
 * which updates the progress bar, pauses playback and shows a ConfirmDialog to reconnect or
 * continue; the continue choice calls presenter.continueCon. Each time a media item ends,
 * nextMusic picks the next one and, before the first advance only, may request a full-screen or
 * small ad described by a stored JSON config. When the check finishes, progress is set to 100, a
 * closing sound plays and a one-second countdown opens WaitUpDataActivity.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.project;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;
import com.google.gson.Gson;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ble.c.BleDataHolder;
import com.velvelor.aihealthapp.app.config.CheckAd;
import com.velvelor.aihealthapp.app.config.TTAdManagerHolder;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.fragment.home.scan.HealthCheckContract;
import com.velvelor.aihealthapp.app.ui.fragment.home.scan.HealthCheckPresenter;
import com.velvelor.aihealthapp.app.ui.fragment.home.wait.WaitUpDataActivity;
import com.velvelor.aihealthapp.app.views.MyProgressBar;
import com.velvelor.aihealthapp.app.views.dialog.ConfirmDialog;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.bean.MediaInfo;
import com.velvelor.aihealthapp.modle.event.EventConnected;
import com.velvelor.aihealthapp.modle.event.EventDevDisconnect;
import com.velvelor.aihealthapp.modle.event.EventErrprBack;
import com.velvelor.aihealthapp.modle.event.EventFinish;
import com.velvelor.aihealthapp.modle.event.EventIsChecking;
import com.velvelor.aihealthapp.modle.event.EventRestartCon;
import com.velvelor.aihealthapp.utils.DataCleanManager;
import com.velvelor.aihealthapp.utils.GlideCacheUtil;
import com.velvelor.aihealthapp.utils.NetStateUtils;
import com.velvelor.aihealthapp.utils.PreferencesUtils;
import com.velvelor.aihealthapp.utils.T;
import com.wudi.me.utils.code.LogUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

@SuppressLint("LongLogTag")

public class HealthCheckingActivity extends CheckAdAct<HealthCheckPresenter> implements HealthCheckContract.healthView {

    private static final String TAG = "HealthCheckingActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.view_root)
    FrameLayout mVideoRoot;

    @BindView(R.id.player)
    VideoView mVideoView;

    @BindView(R.id.circle_head)
    CircleImageView circle_head;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_age)
    TextView tv_age;

    @BindView(R.id.iv_sex)
    ImageView iv_sex;

    @BindView(R.id.tv_checkName)
    TextView tv_checkName;

    @BindView(R.id.myProgress)
    MyProgressBar myProgress;

    @BindView(R.id.tv_proCurrent)
    TextView tv_proCurrent;

    @BindView(R.id.tv_checking)
    TextView tv_checking;

    @BindView(R.id.net_status_layout)
    LinearLayout netStatusLayout;

    @BindView(R.id.play_mp3)
    TextView playMp3;

    @BindView(R.id.play_video)
    TextView playVideo;

    @BindView(R.id.vod_ad)
    LinearLayout videoView;

    /**
     * Created with the field rather than in initData, so attachView can register and attach it
     * before initData calls postMediaInfo and postCheckCOr.
     */
    private HealthCheckPresenter presenter = new HealthCheckPresenter();
    /**
     * Created in initData before initProgress(0), the first place that sends to it; every
     * presenter callback and EventBus subscriber below reaches the UI through this handler.
     */
    private Handler mHandler;
    /**
     * Media lists from the server, set by mediaResult. While it is null, setPlayVideo falls back
     * to a bundled raw resource.
     */
    private MediaInfo mMediaInfoata;
    private LodingDialog dialog;
    ApiService service;
    /**
     * True while the device link counts as active: set by handler codes 1 and 6, cleared by 3, 5,
     * 7 and 1001.
     */
    private boolean isChectioned;
    /**
     * confirmDialog offers continue or quit after a connection error; confirmDialogback asks
     * whether to abandon the check. Both are built in initData.
     */
    private ConfirmDialog confirmDialog, confirmDialogback;
    /**
     * Set once the user confirms abandoning the check through confirmDialogback.
     */
    private boolean disContentedmyself;

    /**
     * Audio mode chosen with the play_mp3 button. When it is set, setPlayVideo hides the video
     * surface, shows the sex icon and plays from the audio list.
     */
    private boolean isPlayMp3 = false;
    /**
     * Becomes true once the user picks audio or video on the network prompt. After that, nextMusic
     * no longer checks for Wi‑Fi.
     */
    private boolean isAskNet = false;
    /**
     * Index into the current media list. -1 means no item has advanced yet, and nextMusic requests
     * an ad only in that state, so at most one request is made per activity.
     */
    private int mPosition = -1;

    /**
     * The loaded full-screen ad. mIsLoaded becomes true only when the ad's video is cached, and
     * showAd clears both after showing it.
     */
    private TTFullScreenVideoAd mttFullVideoAd;
    private boolean mIsLoaded = false;
    private boolean mHasShowDownloadActive = false;

    /**
     * Registers the presenter's check-state listener before attaching this view, so its callbacks
     * land on the healthView methods below.
     */
    @Override
    protected void attachView() {
        if (presenter != null) {
            presenter.registerCheckStateListener();
            presenter.attachView(this);
        }
    }

    /**
     * dialog is created in bindView, which must have run before detachView for setNull to have an
     * object.
     */
    @Override
    protected void detachView() {
        if (presenter != null) {
            presenter.detachView();
        }
        dialog.setNull();
    }

    /**
     * Sets the keep-screen-on flag again on each focus change, so the display stays on for the
     * whole measurement.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_health_checking;
    }

    /**
     * The navigation arrow asks for confirmation instead of finishing. The lambda reads
     * confirmDialogback when clicked, so it works because initData has built that dialog by then.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(v -> {
            confirmDialogback.setContent("是否确定放弃本次检测？")
                    .setCancel("取消")
                    .setSure_Double("确定")
                    .setContentSize2(18)
                    .show();
        });
        mImmersionBar.titleBar(toolbar)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
        // Loading dialog; handler codes 2, 3, 5 and 7 dismiss it.
        dialog = new LodingDialog(this, "正在连接");
    }

    /**
     * iv_back shows the same abandon prompt as the toolbar. play_mp3 and play_video restart
     * playback in the chosen mode and set isAskNet, so later advances skip the Wi‑Fi prompt.
     */
    @OnClick({R.id.iv_back, R.id.play_video, R.id.play_mp3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                confirmDialogback.setContent("是否确定放弃本次检测？")
                        .setCancel("取消")
                        .setSure_Double("确定")
                        .setContentSize2(18)
                        .show();
                break;
            case R.id.play_mp3:
                netStatusLayout.setVisibility(View.GONE);
                iv_sex.setVisibility(View.VISIBLE);
                // Releases the player so it reopens on the new URL instead of keeping the previous
                // source.
                mVideoView.release();
                // Audio mode always starts from the first audio item; mPosition is not changed
                // here.
                if (mMediaInfoata != null && mMediaInfoata.getCheck_audio_list() != null && !mMediaInfoata.getCheck_audio_list().isEmpty()) {
                    mVideoView.setUrl(mMediaInfoata.getCheck_audio_list().get(0));
                } else {
                    String sb = "android.resource://" + getPackageName() + "/2131623938";
                    mVideoView.setUrl(sb);
                }

                mVideoView.requestFocus();
                mVideoView.start();
                isPlayMp3 = true;
                isAskNet = true;
                break;
            case R.id.play_video:
                mVideoView.release();
                setPlayVideo(mMediaInfoata);
                isPlayMp3 = false;
                isAskNet = true;
                netStatusLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Order matters here: the player starts and the profile is filled in before mHandler exists,
     * the handler is created before initProgress(0), and both dialogs exist before any error code
     * can show them.
     */
    @Override
    public void initData() {
        service = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        presenter.postMediaInfo(service, Constants.getToken());
        initMedioPlayer();
        startAnimTextWhenChecking();
        //清除缓存
        DataCleanManager.clearAllCache(this);
        GlideCacheUtil glideCacheUtil = GlideCacheUtil.getInstance();
        glideCacheUtil.clearImageDiskCache(this);
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.defale_man)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this).load(getIntent().getStringExtra("head")).apply(requestOptions).into(circle_head);
        mHandler = new MyHandler(this);
        tv_name.setText("" + getIntent().getStringExtra("name"));
        tv_age.setText("" + getIntent().getStringExtra("sexAge"));
        // A sexType of "男" selects the male icon; any other value selects the female icon.
        if (getIntent().getStringExtra("sexType").equals("男")) {
            iv_sex.setImageResource(R.mipmap.checking_man);
        } else {
            iv_sex.setImageResource(R.mipmap.checking_weman);

        }
        tv_checkName.setText("" + getIntent().getStringExtra("checkName"));
        initProgress(0);
        // Position 1 is the confirm ("连接" / "继续") button: it resumes playback, asks the presenter
        // to continue and restarts the blinking text. Any other choice clears the continue data
        // and leaves the screen.
        confirmDialog = new ConfirmDialog(this, position -> {
            confirmDialog.dismiss();
            if (position == 1) {
                if (!mVideoView.isPlaying()){
                    mVideoView.start();
                }
                presenter.continueCon(HealthCheckingActivity.this);
                startAnimTextWhenChecking();
            } else {
                BleDataHolder.cleanAllContinue();
                finish();
            }
        });

        // Only position 1 acts. It marks a self-initiated disconnect, pauses playback, clears all
        // check data and tells other screens subscribed to event_finish_activity to close.
        confirmDialogback = new ConfirmDialog(this, position -> {
            confirmDialogback.dismiss();
            if (position == 1) {
                disContentedmyself = true;
                if (mVideoView.isPlaying()){
                    mVideoView.pause();
                }
                BleDataHolder.cleanAll();
                EventBus.getDefault().post(new EventFinish(), "event_finish_activity");
                finish();
            }
        });
        // Tells the screen that launched the check to finish. The check screen then owns the flow
        // until WaitUpDataActivity.
        EventBus.getDefault().post(new EventFinish(), "event_finish_first_activity");
        service = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        // Sends the current language and token. The result comes back through showCheckOrc.
        presenter.postCheckCOr(service, ApiConstants.getCurrentLanguage(), Constants.getToken());

        // Marks the global check state as running. onDestroy clears it.
        BleDataHolder.setIsChecking(true);


        //step1:初始化sdk
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        //step2:申请部分权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        //step3:创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());

    }

    /**
     * Wires the player controller, starts the bundled intro resource and makes both the next
     * button and playback completion release the player and call nextMusic. That keeps the
     * playlist advancing.
     */
    private void initMedioPlayer() {
        //准备播放器
        StandardVideoController controller = new StandardVideoController(this);
        CompleteView completeView = new CompleteView(this);
        ErrorView errorView = new ErrorView(this);
        PrepareView prepareView = new PrepareView(this);
        prepareView.setClickStart();
        TitleView titleView = new TitleView(this);
        titleView.setTitle("标题");
        controller.addControlComponent(completeView, errorView, prepareView, titleView);

        VodControlView vodControlView = new VodControlView(this);
        vodControlView.showBottomProgress(false);
        controller.addControlComponent(vodControlView);

        controller.addControlComponent(new GestureView(this));
        controller.setCanChangePosition(true);
        // Allows playback on mobile data at the library level. The Wi‑Fi prompt in nextMusic is
        // this screen's own gate.
        VideoViewManager.instance().setPlayOnMobileNetwork(true);
        mVideoView.setVideoController(controller);
        String sb = "android.resource://" + getPackageName() + "/2131623939";
        mVideoView.setUrl(sb);
        mVideoView.requestFocus();
        mVideoView.start();


        vodControlView.findViewById(R.id.iv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoView.release();
                nextMusic();
            }
        });
        mVideoView.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                    mVideoView.release();
                    nextMusic();
                }
            }
        });
    }

    /**
     * Advances the playlist. The first call, with no ad loaded and mPosition at -1, may schedule
     * an ad from the "ad_config_check" preference. Then mPosition is incremented, so it goes from
     * -1 to 0 on the first call. When an ad was requested, the ad callbacks (onError, onAdClose)
     * start the next item instead of this method.
     */
    private void nextMusic() {

        if (ApiConstants.isDebug) {
            Log.e(TAG, "nextMusic: ");
        }
        Boolean isRequestAd = false;
        if (!mIsLoaded && mPosition < 0) {
            String configData = PreferencesUtils.getString(this, "ad_config_check");
            if (!TextUtils.isEmpty(configData)) {
                try {
                    CheckAd device = new Gson().fromJson(configData, CheckAd.class);
                    String token = "";
                    // ad_space_size 1 selects a vertical full-screen video ad; any other value
                    // selects the small ad shown in the vod_ad container. Both are delayed 200 ms
                    // on mHandler.
                    if (device.getAd_space_size() == 1) {
                        mHandler.postDelayed(() -> loadAd(token + device.getAd_space_appid(), TTAdConstant.VERTICAL), 200);
                    } else {
                        mHandler.postDelayed(() -> loadSmallAd(token + device.getAd_space_appid()), 200);
                    }
                    isRequestAd = true;
                } catch (Exception e) {
                    isRequestAd = false;
                }
            }

        }

        mPosition++;
        // Before the user has chosen a mode, anything other than Wi‑Fi shows netStatusLayout and
        // stops here, and the play_mp3 or play_video button resumes playback. On Wi‑Fi the next
        // item plays unless an ad is pending.
        if (!isAskNet) {
            if (NetStateUtils.getNetworkType() != NetStateUtils.NetworkType.NETWORK_WIFI) {
                netStatusLayout.setVisibility(View.VISIBLE);
            } else {
                netStatusLayout.setVisibility(View.GONE);
                if (!isRequestAd) {
                    setPlayVideo(mMediaInfoata);
                }
                return;
            }

        } else {
            // Once a mode is chosen, a cached full-screen ad is shown with the player hidden and
            // paused; otherwise the next item plays.
            if (!isRequestAd) {
                if (mIsLoaded) {
                    showAd();
                    mVideoView.setVisibility(View.GONE);
                    iv_sex.setVisibility(View.GONE);
                    if (mVideoView != null && mVideoView.isPlaying()) {
                        mVideoView.pause();
                    }
                } else {
                    setPlayVideo(mMediaInfoata);
                }
            }
        }
    }

    /**
     * Picks visibility from isPlayMp3, then the source: a video in video mode if the list is
     * non-empty, otherwise an audio item, otherwise the bundled resource. The source is also the
     * bundled resource when mediaInfo is null.
     */
    private void setPlayVideo(MediaInfo mediaInfo){
        if (isPlayMp3) {
            mVideoView.setVisibility(View.GONE);
            iv_sex.setVisibility(View.VISIBLE);
        } else {
            mVideoView.setVisibility(View.VISIBLE);
            iv_sex.setVisibility(View.GONE);
        }
        if (null != mediaInfo) {
            if (mediaInfo.getVideo_list() != null && (!mediaInfo.getVideo_list().isEmpty()) && !isPlayMp3) {
                // Wraps the index into range and stores it back. Example: with 3 videos and
                // mPosition 4, the result is 4 % 3 = 1, so the second video plays and the next
                // advance continues from 2.
                mPosition = mPosition % mediaInfo.getVideo_list().size();
                mVideoView.setUrl(mediaInfo.getVideo_list().get(mPosition));

            } else {
                if (mediaInfo.getCheck_audio_list() != null && !mediaInfo.getCheck_audio_list().isEmpty()) {
                    mPosition = mPosition % mediaInfo.getCheck_audio_list().size();
                    mVideoView.setUrl(mediaInfo.getCheck_audio_list().get(mPosition));
                } else {
                    String sb = "android.resource://" + getPackageName() + "/2131623938";
                    mVideoView.setUrl(sb);
                }
            }
        } else {
            String sb = "android.resource://" + getPackageName() + "/2131623938";
            mVideoView.setUrl(sb);
        }

        mVideoView.requestFocus();
        mVideoView.start();
    }

    /**
     * EventBus delivers these on the main thread. Each one posts a code to mHandler so that
     * MyHandler is the single place that changes the dialog and playback state. Code 6 resumes the
     * check.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_ble_is_checking")
    @SuppressLint("LongLogTag")
    private void onEventIsCheckingThread(EventIsChecking isChecking){
        runOnUiThread(() -> {
            Message message = Message.obtain();
            message.what = 6;
            mHandler.sendMessage(message);
        });
    }

    /**
     * A device disconnect becomes code 7, which shows the reconnect prompt.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event__dev_discon")
    @SuppressLint("LongLogTag")
    private void onEventDevDisconnetThread(EventDevDisconnect devDisconnect) {
        if (ApiConstants.isDebug) {
            Log.e(TAG, "onEventDevDisconnetThread: 蓝牙设备断开");
        }
        runOnUiThread(() -> {
            Message message = Message.obtain();
            message.what = 7;
            mHandler.sendMessage(message);
        });
    }

    /**
     * Both a restart request and a new connection event map to code 1001, which shows the
     * "Bluetooth disconnected" prompt.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_restart_con")
    @SuppressLint("LongLogTag")
    private void onEventRestartConThread(EventRestartCon err) {
        if (ApiConstants.isDebug) {
            Log.e(TAG, "onEventRestartConThread:  重新连接蓝牙");
        }
        runOnUiThread(() -> {
            Message message = Message.obtain();
            message.what = 1001;
            mHandler.sendMessage(message);
        });
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_connected")
    @SuppressLint("LongLogTag")
    private void onEventRestartHandThread(EventConnected connected) {
        if (ApiConstants.isDebug) {
            Log.e(TAG, "onEventRestartHandThread:  重新握手连接蓝牙");
        }
        runOnUiThread(() -> {
            Message message = Message.obtain();
            message.what = 1001;
            mHandler.sendMessage(message);
        });
    }

    /**
     * The device error text goes into errInfo under code 5. MyHandler turns "短路" and "断路" into
     * specific messages.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_ble_error_finish")
    @SuppressLint("LongLogTag")
    private void onEventErrorThread(EventErrprBack errprBack) {
        if (ApiConstants.isDebug) {
            Log.e(TAG, "onEventDevThread: 设备断电短路  电阻error返回 ");
        }
        runOnUiThread(() -> {
            Message message = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putString("errInfo", "" + errprBack.getError());
            message.setData(bundle);
            message.what = 5;
            mHandler.sendMessage(message);
        });
    }

    /// 检测时的文字动画
    private void startAnimTextWhenChecking() {
        if (tv_checking != null) {
            tv_checking.setText("检测中...");
        }
        // Fades the text from invisible to visible over 1200 ms with INFINITE repeats, which makes
        // it blink until stopAnimTextWhenChecking clears it.
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(1200);
        anim.setFillAfter(false);
        if (tv_checking != null) {
            tv_checking.startAnimation(anim);
        }
    }

    /**
     * Clears the blink and replaces the text with the interrupted label. Called on every error
     * code and in onDestroy.
     */
    private void stopAnimTextWhenChecking() {
        if (tv_checking != null) {
            tv_checking.clearAnimation();
            tv_checking.setText("检测中断");
        }
    }

    // 消息: 1连接成功 2进度 3连接失败 4连接断开 5检测中断 6继续检测 7设备断开 1001蓝牙断开
    class MyHandler extends Handler {
        /**
         * A weak reference, so a queued message does not keep a finished activity alive. Once the
         * activity is collected, incoming messages are ignored.
         */
        private WeakReference<HealthCheckingActivity> weakReference;

        public MyHandler(HealthCheckingActivity activity) {
            this.weakReference = new WeakReference<>(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final HealthCheckingActivity activity = weakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "handleMessage: 连接成功");
                        }
                        isChectioned = true;
                        break;
                    case 2:
                        // A progress update means measuring is under way, so any error prompt or
                        // loading dialog still open is dismissed. Example: value 37 sets the bar
                        // to 37 and the label to "37%".
                        if (activity.confirmDialog != null) {
                            if (confirmDialog.isShowing()) {
                                confirmDialog.dismiss();
                            }
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "handleMessage: 进度" + msg.getData().getInt("value"));
                        }
                        activity.myProgress.setProgressValue(msg.getData().getInt("value"));
                        activity.tv_proCurrent.setText(msg.getData().getInt("value") + "%");
                        break;
                    case 3:
                        if (mVideoView.isPlaying()) {
                            mVideoView.pause();
                        }
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "handleMessage: 连接失败");
                        }
                        stopAnimTextWhenChecking();
                        isChectioned = false;
                        // When the prompt is already open, only its text is changed, so it is not
                        // shown a second time. The same pattern is repeated in codes 5, 7 and
                        // 1001.
                        if (activity.confirmDialog != null) {
                            if (confirmDialog.isShowing()) {
                                confirmDialog.setContent("蓝牙连接失败，请重新连接")
                                        .setCancel("返回")
                                        .setSure_Double("连接")
                                        .setContentSize2(18);
                            } else {
                                confirmDialog.setContent("蓝牙连接失败，请重新连接")
                                        .setCancel("返回")
                                        .setSure_Double("连接")
                                        .setContentSize2(18)
                                        .show();
                            }
                        }
                        if (activity.dialog != null) {
                            activity.dialog.dismiss();
                        }
                        break;
                    case 4:
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "handleMessage: 连接断开");
                        }
                        break;
                    case 5:
                        if (mVideoView.isPlaying()) {
                            mVideoView.pause();
                        }
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "handleMessage: 连接中断");
                        }
                        stopAnimTextWhenChecking();
                        isChectioned = false;
                        String str;
                        // Both senders prepend "" to the error, so errInfo is never null here. A
                        // null error becomes the text "null" and gets the generic message.
                        if (msg.getData().getString("errInfo").equals("短路")) {
                            str = "检测异常，检测内阻太小，短路";
                        } else if (msg.getData().getString("errInfo").equals("断路")) {
                            str = "检测异常，检测内阻太大，断路";
                        } else {
                            str = "检测异常";
                        }
                        if (activity.confirmDialog != null) {
                            if (confirmDialog.isShowing()) {
                                confirmDialog.setContent(str + ",是否继续?")
                                        .setCancel("返回")
                                        .setSure_Double("继续")
                                        .setContentSize2(18);
                            } else {
                                confirmDialog.setContent(str + ",是否继续?")
                                        .setCancel("返回")
                                        .setSure_Double("继续")
                                        .setContentSize2(18)
                                        .show();
                            }
                        }
                        if (activity.dialog != null) {
                            activity.dialog.dismiss();
                        }
                        break;
                    // Resumes after the device reports it is checking again: the blinking text
                    // restarts, any open prompt closes and the presenter continues sending.
                    case 6:
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "handleMessage: 重新发送数据");
                        }
                        activity.startAnimTextWhenChecking();
                        activity.isChectioned = true;
                        if (activity.confirmDialog != null) {
                            if (confirmDialog.isShowing()) {
                                confirmDialog.dismiss();
                            }
                        }
                        activity.presenter.continueCon(HealthCheckingActivity.this);
                        break;
                    case 7:
                        if (mVideoView.isPlaying()) {
                            mVideoView.pause();
                        }
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "handleMessage: 断开");
                        }
                        activity.stopAnimTextWhenChecking();
                        activity.isChectioned = false;
                        if (activity.confirmDialog != null) {
                            if (confirmDialog.isShowing()) {
                                confirmDialog.setContent("蓝牙连接失败，请重新连接")
                                        .setCancel("返回")
                                        .setSure_Double("连接")
                                        .setContentSize2(18);
                            } else {
                                confirmDialog.setContent("蓝牙连接失败，请重新连接")
                                        .setCancel("返回")
                                        .setSure_Double("连接")
                                        .setContentSize2(18)
                                        .show();
                            }
                        }
                        if (activity.dialog != null) {
                            activity.dialog.dismiss();
                        }
                        break;
                    // Same prompt as code 7 but with the "Bluetooth disconnected" text. This case
                    // leaves the loading dialog as it is.
                    case 1001:
                        if (mVideoView.isPlaying()) {
                            mVideoView.pause();
                        }
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "handleMessage: 连接中断");
                        }
                        stopAnimTextWhenChecking();
                        isChectioned = false;
                        if (activity.confirmDialog != null) {
                            if (confirmDialog.isShowing()) {
                                confirmDialog.setContent("蓝牙已断开!")
                                        .setCancel("返回")
                                        .setSure_Double("连接")
                                        .setContentSize2(18);
                            } else {
                                confirmDialog.setContent("蓝牙已断开!")
                                        .setCancel("返回")
                                        .setSure_Double("连接")
                                        .setContentSize2(18)
                                        .show();
                            }
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void bleConnected(int code) {
        if (ApiConstants.isDebug) {
            Log.e(TAG, "bleConnected: 111111111111111111连接成功 ");
        }
    }

    /**
     * Connection failures go through code 3 so the prompt is shown on the handler's thread.
     */
    @Override
    public void bleConnectFailed(int code, String error) {
        Message message = Message.obtain();
        message.what = 3;
        mHandler.sendMessage(message);
    }

    @Override
    public void bleDisconnected() {
        Message message = Message.obtain();
        message.what = 4;
        mHandler.sendMessage(message);
    }

    /**
     * Wraps the percentage in a Bundle under "value" as code 2. This is the only path by which the
     * progress bar changes.
     */
    private void initProgress(int value) {
        Message message = Message.obtain();
        message.what = 2;
        Bundle bundle = new Bundle();
        bundle.putInt("value", value);
        message.setData(bundle);
        mHandler.sendMessage(message);
    }

    @Override
    public void showCheckOrc(String s) {
        if (ApiConstants.isDebug) {
            Log.e(TAG, "showCheckOrc: orNo=" + s);
        }
    }

    @Override
    public void showCheckPregressUpdate(int i) {
        LogUtils.e("==>>", "" + i);
        initProgress(i);
    }

    /**
     * A presenter interrupt takes the same code 5 path as the device error event.
     */
    @Override
    public void showCheckInterrupt(String msg) {
        Message message = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putString("errInfo", "" + msg);
        message.setData(bundle);
        message.what = 5;
        mHandler.sendMessage(message);
    }

    /**
     * Sets progress to 100, swaps the video for the sex icon, plays a bundled closing sound and
     * starts the countdown that leaves this screen.
     */
    @Override
    public void showCheckFinish() {
        if (ApiConstants.isDebug) {
            LogUtils.e("checkActivity :: 检测完成, ");
        }
        initProgress(100);
        iv_sex.setVisibility(View.VISIBLE);
        mVideoView.setVisibility(View.GONE);
        mVideoView.release();
        String sb = "android.resource://" + getPackageName() + "/2131623937";
        mVideoView.setUrl(sb);
        mVideoView.requestFocus();
        mVideoView.start();
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Countdown state for runnable. The first run is one second after showCheckFinish, and runs at
     * 1–5 s take recLen from 5 down to 0. The run at about 6 s sees 0, resets it to 5 and opens
     * WaitUpDataActivity.
     */
    int recLen = 5;
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (recLen == 0) {
                recLen = 5;
                toWaitUpdataActivity();
            } else {
                recLen--;
                handler.postDelayed(runnable, 1000);
            }
        }

    };

    /**
     * Passes the name, and sexAge under the key "sex". Finishes this screen so back does not
     * return to a completed check.
     */
    private void toWaitUpdataActivity() {
        Intent intent = new Intent(this, WaitUpDataActivity.class);
        intent.putExtra("name", "" + getIntent().getStringExtra("name"));
        intent.putExtra("sex", "" + getIntent().getStringExtra("sexAge"));
        startActivity(intent);
        finish();
    }

    /**
     * Back opens the abandon prompt instead of finishing, and the volume keys adjust the music
     * stream with the system UI shown. Returning true for every key means default key handling
     * never runs, so the confirm dialogs are the only way out.
     */
    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        @SuppressLint("WrongConstant") final AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            confirmDialogback.setContent("是否确定放弃本次检测？")
                    .setCancel("取消")
                    .setSure_Double("确定")
                    .setContentSize2(18)
                    .show();
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
        }
        return true;
    }

    /**
     * Closes both confirm dialogs, clears the global checking flag, releases the player and
     * removes the countdown callbacks, so toWaitUpdataActivity cannot run after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopAnimTextWhenChecking();
        if (dialog != null) {
            dialog.setNull();
        }
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = null;
        }
        if (confirmDialogback != null) {
            if (confirmDialogback.isShowing()) {
                confirmDialogback.dismiss();
            }
            confirmDialogback = null;
        }
        BleDataHolder.setIsChecking(false);
        if (mVideoView != null) {
            mVideoView.release();
        }
        handler.removeCallbacks(runnable);
        handler.removeCallbacksAndMessages(null);
        finish();

    }

    /**
     * Only stored. The lists take effect at the next setPlayVideo call, while the current item
     * keeps playing.
     */
    @Override
    public void mediaResult(MediaInfo data) {
        mMediaInfoata = data;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause ");
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    /**
     * Playback restarts only when no full-screen ad is cached. While mIsLoaded is true the player
     * stays paused so it does not run under the ad.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null && !mIsLoaded) {
            mVideoView.start();
        } else {
            if (mVideoView != null && !mVideoView.isPlaying() && !mIsLoaded) {
                mVideoView.resume();

            }
        }
    }

    /**
     * Supplies the vod_ad container in which the base class places the small ad view.
     */
    @Override
    LinearLayout getAdVideoView() {
        return videoView;
    }

    /**
     * A load error shows the message and goes on to the next item, unless the network prompt is
     * visible and waiting for the user. A loaded ad is not yet ready: only onFullScreenVideoCached
     * sets mIsLoaded and shows it at once, and closing it resumes the playlist.
     */
    private void loadAd(String codeID, int orientation) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeID).setOrientation(orientation).build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "Callback --> onError: " + code + ", " + message);
                T.showShort(HealthCheckingActivity.this, message);
                if (!isFinishing() && netStatusLayout.getVisibility() != View.VISIBLE) {
                    setPlayVideo(mMediaInfoata);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.e(TAG, "Callback --> onFullScreenVideoAdLoad");
                mttFullVideoAd = ad;
                mIsLoaded = false;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "Callback --> FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "Callback --> FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "Callback --> FullVideoAd close");
                        setPlayVideo(mMediaInfoata);
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "Callback --> FullVideoAd complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d(TAG, "Callback --> FullVideoAd skipped");
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.e(TAG, "Callback --> onFullScreenVideoCached");
                mIsLoaded = true;
                if (mIsLoaded) {
                    showAd();
                }

            }
        });
    }


    /**
     * Shows the ad once, then drops it and clears mIsLoaded. mPosition is no longer negative by
     * then, so nextMusic will not request another.
     */
    private void showAd() {

        if (mttFullVideoAd == null || !mIsLoaded) {
            return;
        }
        //展示广告
        if (mttFullVideoAd != null && mIsLoaded) {
            mttFullVideoAd.showFullScreenVideoAd(HealthCheckingActivity.this);

            mttFullVideoAd = null;
            mIsLoaded = false;
        }
    }

    /**
     * Pauses the player and replaces whatever is in the container with the new small ad view.
     */
    @Override
    void showSmAd(View getview) {
        iv_sex.setVisibility(View.GONE);
        if (mVideoView != null){
            mVideoView.pause();
        }
        videoView.removeAllViews();
        videoView.addView(getview);

    }

    /**
     * Removes the small ad, resumes playback and shows the sex icon again. Clearing mIsLoaded lets
     * onResume restart the player afterwards.
     */
    @Override
    void hindSmAd() {
        if (mVideoView != null){
            mVideoView.start();
        }
        iv_sex.setVisibility(View.VISIBLE);
        videoView.removeAllViews();
        mIsLoaded = false;
    }

}
