/*
 * Initializes the TTAdSdk once per process and hands out its ad manager, plus builders for the
 * AdSlot requests used by native, launch-screen and check-screen ads. init must run before get:
 * the static sInit flag is set only after TTAdSdk.init returns, and get throws until then. The
 * AdSlot methods do not depend on that flag and only assemble request parameters; they differ in
 * which size, count and deep-link options they set.
 */
package com.velvelor.aihealthapp.app.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 可以用一个单例来保存TTAdManager实例，在需要初始化sdk的时候调用
 */
public class TTAdManagerHolder {

    /**
     * Stays false until doInit completes and is never reset, so later init calls do nothing.
     */
    private static boolean sInit;

    public static TTAdManager get() {
        if (!sInit) {
            // Fails fast instead of returning a manager from an SDK that was never initialized.
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        doInit(context);
    }

    private static void doInit(Context context) {
        if (!sInit) {
            // The flag is set after the call, so an exception thrown by TTAdSdk.init leaves sInit
            // false and a later init tries again.
            TTAdSdk.init(context, buildConfig());
            sInit = true;
        }
    }

    private static TTAdConfig buildConfig() {
        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")//穿山甲平台的应用id
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName("AI健康")
                .titleBarTheme(1)
                .allowShowNotify(false) //是否允许sdk展示通知栏提示
                .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(4) //允许直接下载的网络状态集合
                .supportMultiProcess(false)
                .asyncInit(true)
                .build();
    }
    //自渲染选项一
    public static AdSlot getAdSlot(String codeId, int adCount , int w ,int h) {
        // w and h set the accepted image size, while the express view size stays fixed at 600 by
        // 150 whatever the arguments.
        return new AdSlot.Builder()
                .setCodeId(codeId)
                //模板广告需要设置期望个性化模板广告的大小,单位dp,代码位是否属于个性化模板广告，请在穿山甲平台查看
                .setImageAcceptedSize(w,h)
                //模板渲染接口，需要渲染时 call
                 .supportRenderControl()
                //setExpressViewAcceptedSize方法中两个参数为覆盖步骤三“腾讯广告需注意”中在广告位设置的宽、高参数
                //两个参数数值不应大于资源图实际的宽高，实际宽高请参考对应资源图中对应步骤三中“腾讯广告需注意”的要求
                .setExpressViewAcceptedSize(600,150)
                 .setIsAutoPlay(false)
                .setNativeAdType(1) //请求原生广告时候，请务必调用该方法，设置参数为TYPE_BANNER或TYPE_INTERACTION_AD
                .setAdCount(adCount) //请求广告数量为1到3条
                 .build();


    }
    //自渲染选项二
    public static  AdSlot getAdSlot2(String codeId, int adCount) {
        return new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                //模板广告需要设置期望个性化模板广告的大小,单位dp,代码位是否属于个性化模板广告，请在穿山甲平台查看
                .setSupportDeepLink(true)
                .setAdCount(adCount)
                //两个参数数值不应大于资源图实际的宽高，实际宽高请参考对应资源图中对应步骤三中“腾讯广告需注意”的要求
                .setExpressViewAcceptedSize(600, 150)
                .build();
    }

    //启动页开屏图片
    public static  AdSlot getLaunchImg( String codeId) {
        // String concatenation turns a null codeId into the literal text "null" instead of passing
        // null to the builder.
        return new AdSlot.Builder()
                .setCodeId(""+codeId)
                //模板广告需要设置期望个性化模板广告的大小,单位dp,代码位是否属于个性化模板广告，请在穿山甲平台查看
                .setImageAcceptedSize(1080, 1920)
                .build();
    }

    //启动页开屏视频
    public static  AdSlot getLaunchVod(String codeId) {
        return new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                //模板广告需要设置期望个性化模板广告的大小,单位dp,代码位是否属于个性化模板广告，请在穿山甲平台查看
                .setExpressViewAcceptedSize(1080, 1920)
                .setSupportDeepLink(true)
                .setOrientation(1)//必填参数，期望视频的播放方向：竖屏
                .build();
    }
/**
     * 体测小视频模版
 * */

    public static  AdSlot getCheckSmallVod(String codeId,int w, int h) {
        // The ad count is fixed at 3 here; unlike getAdSlot and getAdSlot2, this method takes no
        // count argument.
        return new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                //模板广告需要设置期望个性化模板广告的大小,单位dp,代码位是否属于个性化模板广告，请在穿山甲平台查看
                .setSupportDeepLink(true)
                //两个参数数值不应大于资源图实际的宽高，实际宽高请参考对应资源图中对应步骤三中“腾讯广告需注意”的要求
                .setExpressViewAcceptedSize(w, h)
                .setAdCount(3) //请求广告数量为1到3条
                .build();
    }


}
