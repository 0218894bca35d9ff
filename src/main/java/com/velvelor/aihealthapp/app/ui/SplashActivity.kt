/*
 * Gates app start behind a consent dialog and a permission-description dialog, and may show a
 * full-screen ad before it opens the login screen or the main screen. On a first run, onCreate
 * shows ConfirmPremissionDialog. Accepting it stores "pirvate" and opens PerDescriptionDialog,
 * whose confirm stores "ispPerDesShow", asks for runtime permissions and then navigates. Once both
 * flags are stored, onCreate starts the SDKs, reads a JSON ad config from preferences and loads an
 * image splash ad or a full-screen video ad, while onResume arms a 3 s fallback. Ad errors,
 * timeouts, skips and completions all call goToMainActivity, and the isFinishing guard in
 * goActivity makes the later callers harmless.
 */
package com.velvelor.aihealthapp.app.ui

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.annotation.MainThread
import androidx.appcompat.app.AppCompatActivity
import cn.jpush.android.api.JPushInterface
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.google.gson.Gson
import com.velvelor.aihealthapp.R
import com.velvelor.aihealthapp.app.config.LaunchAd
import com.velvelor.aihealthapp.app.config.TTAdManagerHolder
import com.velvelor.aihealthapp.app.ui.login.login.LoginBySmsActivity
import com.velvelor.aihealthapp.app.ui.main.MainActivity
import com.velvelor.aihealthapp.app.views.dialog.ConfirmPremissionDialog
import com.velvelor.aihealthapp.app.views.dialog.PerDescriptionDialog
import com.velvelor.aihealthapp.utils.DensityUtils
import com.velvelor.aihealthapp.utils.PreferencesUtils
import com.velvelor.aihealthapp.utils.UIUtils
import com.gyf.immersionbar.ImmersionBar
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.smtt.sdk.QbSdk
import kotlinx.android.synthetic.main.activity_slpah.*
import kotlin.concurrent.thread
import android.content.Intent

class SplashActivity : AppCompatActivity() {

    /**
     * Cached "ispPerDesShow" flag. It is only read in onCreate after consent exists, and onResume
     * uses it together with isPrivate to decide whether to arm the fallback timer.
     */
    private var isPerDes = false

    private var mTTAdNative: TTAdNative? = null

    // 是否加载
    private var mttFullVideoAd: TTFullScreenVideoAd? = null
    /**
     * Set to false when the video ad material arrives and to true once the video is cached. The
     * cached callback plays the ad only when this flag is true and mttFullVideoAd is set.
     */
    private var mIsLoaded = false
    private var mTTAd: TTNativeExpressAd? = null

    /**
     * Mirrors the "pirvate" preference, which becomes true once the user accepts the consent
     * dialog.
     */
    private var isPrivate = false
    val TAG = "SplashActivity"

    private var perDialog: PerDescriptionDialog? = null
    private var confirmDialog: ConfirmPremissionDialog?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_slpah)
        Log.e("ai", "onCreate")
        ImmersionBar.with(this).fullScreen(true).init()
        // Without stored consent, nothing else in onCreate runs, and the dialog chain alone drives
        // navigation.
        isPrivate = PreferencesUtils.getBoolean(this,"pirvate",false)
        if(!isPrivate){
            initConfirmDialog()
            return
        }
        isPerDes = PreferencesUtils.getBoolean(this,"ispPerDesShow",false)
        // The permission description has not been shown yet, so the dialog path runs. No SDK is
        // started and no ad is loaded here; applyPermission navigates later.
        if(!isPerDes){
            initPerDesDialog()
        }else{
            // On this path the SDKs are started on the main thread, whereas the applyPermission
            // path runs initOtherLib on a background thread.
            initOtherLib()
            mTTAdNative = TTAdManagerHolder.get().createAdNative(this)
            TTAdManagerHolder.get().requestPermissionIfNecessary(this);
            // When the config is empty, no ad is loaded, and the only way out is the 3 s timer in
            // onResume.
            var splashJson = PreferencesUtils.getString(this, "ad_config_splash", "")
            val isPrivate = PreferencesUtils.getBoolean(this,"pirvate",false)
            Log.e("ai", "isPrivate is $isPrivate")
            if (!splashJson.isNullOrEmpty() && isPrivate) {
                if(isPrivate){
                    var splashAdConfig = Gson().fromJson(splashJson, LaunchAd::class.java)
                    Log.e("ai", "splashAdConfig = $splashAdConfig")
                    if (splashAdConfig != null) {
                        // Any size other than 1 resizes the container to full width (-1 is
                        // MATCH_PARENT) and 17/20 of the converted height. The integer maths
                        // multiplies before dividing, so a dp2px result of 1600 gives 1600*17/20 =
                        // 1360.
                        if (splashAdConfig.ad_space_size!=1) {
                            val hei  = UIUtils.getHeight(this)
                            val params = mSplashContainer.layoutParams
                            params.width = (-1)
                            params.height = DensityUtils.dp2px(hei) * 17 / 20
                            mSplashContainer.layoutParams = params
                        } else {
                            // With size 1 the container is left as it is and the bottom image is
                            // hidden. INVISIBLE keeps the image's space in the layout.
                            iv_bottom.visibility = View.INVISIBLE
                        }
                        // A video type of 0 loads an image splash ad; every other value loads a
                        // full-screen video ad.
                        if (splashAdConfig.ad_space_video_type == 0) {
                            //图片
                            loadSplashAd(splashAdConfig.ad_space_appid)
                        } else {
                            //视频
                            loadVodAd(splashAdConfig.ad_space_appid)
                        }
                    } else {
                        //配置解析异常直接进入
                        Log.e("ai", "配置解析异常直接进入$splashAdConfig")
                        // Gson returned null for the stored text, so the activity moves on at once
                        // without an ad.
                        goActivity()
                    }
                }

            }

        }
    }


    private fun initConfirmDialog(){
        // Position 0 declines, so the activity finishes without storing consent and the dialog
        // appears again on the next launch. Position 1 stores consent and continues the chain in
        // the same session.
        confirmDialog = ConfirmPremissionDialog(this,object : ConfirmPremissionDialog.Callback {
            override fun callback(position: Int) {
                if(position == 0){
                    confirmDialog?.dismiss()
                    finish()
                }else if(position == 1){
                    confirmDialog?.dismiss()
                    PreferencesUtils.putBoolean(this@SplashActivity,"pirvate",true)
                    initPerDesDialog()
                }
            }
        })
        confirmDialog?.show()
    }

    private fun initPerDesDialog(){
        // Re-reads the flag, so the dialog is only built while the description has never been
        // confirmed.
        val ispPerDesShow = PreferencesUtils.getBoolean(this,"ispPerDesShow",false)
        if(!ispPerDesShow){
            perDialog = PerDescriptionDialog(this,object : PerDescriptionDialog.Callback {
                override fun callback(position: Int) {
                    // Only position 0 is handled; any other position leaves the dialog open.
                    if(position == 0){
                        perDialog?.dismiss()
                        // The flag is stored before the permission request, so later launches take
                        // the ad path whatever the user grants.
                        PreferencesUtils.putBoolean(this@SplashActivity,"ispPerDesShow",true)
                        applyPermission()
                    }
                }
            })
            perDialog?.show()
        }
    }

    @SuppressLint("CheckResult")
    private fun applyPermission() {
        val rxPermissions = RxPermissions(this)
        // requestEachCombined emits one combined result, and its granted value is true only when
        // every listed permission was granted.
        rxPermissions.requestEachCombined(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.CALL_PHONE
        )
            .subscribe {
                if (it.granted) {
                    // The SDKs start on a worker thread while goActivity runs immediately without
                    // waiting. Both branches navigate, so a denial only adds a toast.
                    thread {
                        initOtherLib()
                    }
                    goActivity()
                } else {
                    Toast.makeText(this, "部分权限未打开，请设置", Toast.LENGTH_SHORT).show()
                    goActivity()
                }
            }
    }
    /**
     * Routes by the stored "isLogin" flag. finish() keeps this screen off the back stack, and a
     * later call (the ad's answer and the 3 s fallback both come here) finds it finishing and stops.
     */
    fun goActivity(){
        // Both the ad callbacks and the fallback timer can land here; once finish() has run, later
        // calls stop at this check.
        if (isFinishing) return
        val intent: Intent
        //判断用户是否已经登录
        if (!PreferencesUtils.getBoolean(this, "isLogin")) {
            intent = Intent(this, LoginBySmsActivity::class.java)
        } else {
            intent = Intent(this, MainActivity::class.java)
        }
        startActivity(intent)
        finish()
    }

    override fun onResume() {
        super.onResume()
        //3秒钟 强制跳转到主页
        if(isPrivate && isPerDes){
            Handler(Looper.getMainLooper()).postDelayed({
                goActivity()
            }, 3000)
        }
    }

    /**
     * 加载图片开屏广告
     */
    private fun loadSplashAd(codeId: String) {
        //加载广告
        val adSlot: AdSlot = TTAdManagerHolder.getLaunchImg("$codeId")
        // The trailing 3000 is passed to the SDK as the load timeout in milliseconds. When it
        // expires, onTimeout fires and the activity navigates.
        mTTAdNative?.loadSplashAd(adSlot, object : TTAdNative.SplashAdListener {
            @MainThread
            override fun onError(code: Int, message: String) {
                showToast("开屏广告加载错误" + message)
                goToMainActivity()
            }

            @MainThread
            override fun onTimeout() {
                showToast("开屏广告加载超时")
                goToMainActivity()
            }

            @MainThread
            override fun onSplashAdLoad(ad: TTSplashAd) {
                showToast("开屏广告请求成功")
                //获取SplashView
                val view: View = ad.splashView
                // The ad view is attached only while the activity is still alive; otherwise the
                // activity navigates right away.
                if (view != null && mSplashContainer != null && !this@SplashActivity.isFinishing()) {
                    mSplashContainer.removeAllViews()
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view)
                    mSplashContainer.visibility = View.VISIBLE
                } else {
                    goToMainActivity()
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {
                    override fun onAdClicked(view: View?, type: Int) {
                        Log.d(TAG, "onAdClicked")
                        showToast("开屏广告点击")
                    }

                    override fun onAdShow(view: View?, type: Int) {
                        Log.d(TAG, "onAdShow")
                        showToast("开屏广告展示")
                    }

                    override fun onAdSkip() {
                        Log.d(TAG, "onAdSkip")
                        showToast("开屏广告跳过")
                        goToMainActivity()
                    }

                    override fun onAdTimeOver() {
                        Log.d(TAG, "onAdTimeOver")
                        showToast("开屏广告倒计时结束")
                        goToMainActivity()
                    }
                })
                //为SplashView设置下载监听
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(object : TTAppDownloadListener {
                        // Limits the "downloading" message to the first progress callback of this
                        // listener.
                        var hasShow = false
                        override fun onIdle() {}
                        override fun onDownloadActive(
                            totalBytes: Long,
                            currBytes: Long,
                            fileName: String,
                            appName: String
                        ) {
                            if (!hasShow) {
                                showToast("下载中...")
                                hasShow = true
                            }
                        }

                        override fun onDownloadPaused(
                            totalBytes: Long,
                            currBytes: Long,
                            fileName: String,
                            appName: String
                        ) {
                            showToast("下载暂停...")
                        }

                        override fun onDownloadFailed(
                            totalBytes: Long,
                            currBytes: Long,
                            fileName: String,
                            appName: String
                        ) {
                            showToast("下载失败...")
                        }

                        override fun onDownloadFinished(
                            totalBytes: Long,
                            fileName: String,
                            appName: String
                        ) {
                            showToast("下载完成...")
                        }

                        override fun onInstalled(fileName: String, appName: String) {
                            showToast("安装完成...")
                        }
                    })
                }
            }
        }, 3000)
    }

    /**
     * 加载视频开屏广告
     */
    private fun loadVodAd(codeId: String) {
        var adSlot = TTAdManagerHolder.getLaunchVod(codeId)
        mTTAdNative?.loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(code: Int, message: String) {
                showToast("请求广告 onError code = $code $message")
                goToMainActivity()
            }

            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
                showToast("广告物料加载完成的回调")
                this@SplashActivity.mttFullVideoAd = ad
                // Stays false until onFullScreenVideoCached, so the ad is not played before its
                // video is local.
                mIsLoaded = false
                bindAdListener(ad)

            }

            override fun onFullScreenVideoCached() {
                showToast("广告视频本地加载完成的回调 接入方可以在这个回调后直接播放本地视频")
                mIsLoaded = true
                // Both conditions hold here because they were just set. Clearing the reference
                // after showing means the ad is played only once.
                if (mttFullVideoAd != null && mIsLoaded) {
                    mttFullVideoAd!!.showFullScreenVideoAd(this@SplashActivity)
                    mttFullVideoAd = null
                } else {
                    showToast("请先加载广告")
                }
            }

        })
    }

    private
    fun bindAdListener(ad: com.bytedance.sdk.openadsdk.TTFullScreenVideoAd) {
        ad.setFullScreenVideoAdInteractionListener(object :
            TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onSkippedVideo() {
            }

            override fun onAdShow() {
            }

            override fun onAdVideoBarClick() {
            }

            // Both completion and close navigate. A second call stops at the isFinishing check in
            // goActivity.
            override fun onVideoComplete() {
                goToMainActivity()
            }

            override fun onAdClose() {
                goToMainActivity()
            }
        })
    }

    /**
     * Despite the name, this only writes an error-level log entry and never shows a Toast.
     */
    fun showToast(string: String) {
        Log.e(TAG, string + "")
    }


    fun goToMainActivity() {
        // Navigates first, then drops the video ad reference so the ad object is no longer held.
        goActivity()
        if (mttFullVideoAd != null) {
            mttFullVideoAd = null

        }
    }


    override fun onDestroy() {
        super.onDestroy()
        if (mTTAd != null) {
            // Releases the express ad if one was set; the video ad is only dereferenced.
            mTTAd!!.destroy()
        }
        if (mttFullVideoAd != null) {
            mttFullVideoAd = null
        }
    }

    /**
     * 初始化第三方的sdk
     */
    fun initOtherLib() {
        //广告
        initAd()
        //极光
        JPushInterface.setDebugMode(true)
        // JPush debug mode is turned on before it is started with the application context.
        JPushInterface.init(this.getApplication())
        //x5内核
        val cb = object : QbSdk.PreInitCallback {
            override fun onViewInitFinished(arg0: Boolean) {
            }

            override fun onCoreInitFinished() {}
        }
        // X5 starts with a callback that ignores both results, so a failed start is not noticed
        // here.
        QbSdk.initX5Environment(application, cb)
    }

    private fun initAd() {
        // Starts the ad manager with the application context. This must come before createAdNative
        // in onCreate.
        TTAdManagerHolder.init(getApplication())
    }





}
