/*
 * Holds app-wide constants (SharedPreferences key names, server result codes, Bluetooth LE UUIDs
 * and frame markers, ad cache keys) and the static session helpers built on them. toLoginMain and
 * setToken write the login flag and token under these keys through PreferencesUtils with the
 * application context, and getToken reads the token back. toQuit undoes that state, stops push and
 * posts an EventQuit. needToQuit is the entry point for server error codes, and only
 * TOKEN_OUT_OF_DATE leads to toQuit.
 */
package com.velvelor.aihealthapp.app.net;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.ui.login.login.LoginBySmsActivity;
import com.velvelor.aihealthapp.app.ui.main.MainActivity;
import com.velvelor.aihealthapp.modle.event.EventQuit;
import com.velvelor.aihealthapp.utils.PreferencesUtils;
import com.velvelor.aihealthapp.utils.T;
import com.wudi.me.utils.code.ActivityUtils;

import org.simple.eventbus.EventBus;

public class Constants {
    public final static String FIRSTTRUE = "firstuse";
    public final static String center_str = "center_str";

    public final static boolean ANTI_ALIAS = true;

    public static final int DEFAULT_VALUE = 50;

    public static final int DEFAULT_MAX_VALUE = 100;

    public static final int DEFAULT_SWEEP_ANGLE = 360;

    public static final int DEFAULT_START_ANGLE = 270;

    public static final int DEFAULT_ARC_WIDTH = 15;

    public static final int DEFAULT_VALUE_SIZE = 15;

    public static final int DEFAULT_HINT_SIZE = 15;

    public static final int DEFAULT_UNIT_SIZE = 30;

    public static final int DEFAULT_SIZE = 150;

    public static final int DEFAULT_ANIM_TIME = 1000;

    public static final int DEFAULT_WAVE_HEIGHT = 40;

    //--------------------------------------------本地存储键----------------------------------------------------
    public static final String isMobile = "isMobile";
    /**
     * Written true by toLoginMain and false by toQuit; together with loginToken it forms the
     * stored session state.
     */
    public static final String isLogin = "isLogin";
    public static final String isFillInfo = "isFillInfo";
    public static final String isPass = "isPass";
    public static final String loginToken = "loginToken";
    public static final String HAD_REPORT = "had_report";
    public static final String isAgree = "isAgree";
    /**
     * Set to false in toQuit right before JPushInterface.stopPush, so the stored flag and the push
     * service are switched off in the same step.
     */
    public static final String htyAppJGPush = "htyAppJGPush";


    //--------------------------------------------网络配置----------------------------------------------------
    public static final int SUCCESS = 0;
    /**
     * Same value as ExceptionEngine.FORBIDDEN, so an ApiException built from an HTTP 403 carries
     * the code that needToQuit tests for.
     */
    public static final int TOKEN_OUT_OF_DATE = 403;

    public static final int SERVER_NOT_DATA = 80000;

    //--------------------------------------------微信分享相关---------------------------------------------------

    public static String WECHAT_APPID = "YOUR_WECHAT_APPID";

    //--------------------------------------------蓝牙参数----------------------------------------------------


    /**
     * 服务的UUID
     */
    public static final String BLE_SERVICE_UUID = "49535343-fe7d-4ae5-8fa9-9fafd205e455";
    /**
     * 数据读的UUID   可以作为蓝牙接收端口
     */
    public static final String BLE_NOTIFY_CHARACTER_UUID = "49535343-1e4d-4bd9-ba61-23c647249616";
    public static final String BLE_READ_CHARACTER_UUID = "";
    /**
     * 数据写的UUID  可以作为蓝牙发送端口
     */
    public static final String BLE_WRITE_CHARACTER_UUID = "49535343-1e4d-4bd9-ba61-23c647249616";
    /**
     * 【蓝牙上传】 蓝牙上传 "3A3A"开头，“A5A5”结束
     */
    public static final String BLE_UP_CODE_START = "3A3A";
    /**
     * An upload frame starts with BLE_UP_CODE_START and ends with this marker; each marker is four
     * hex digits, which is two bytes.
     */
    public static final String BLE_UP_CODE_END = "A5A5";
    public static final String BLE_UP_CODE_DEVICE_ID = "000000000000";
    /**
     * 【蓝牙下载】 蓝牙下载 "CACA"开头
     */
    public static final String BLE_DOWN_CODE_START = "CACA";
    /**
     * 【蓝牙上传命令码】  报警 - 十六进制
     */
    public static final String BLE_UP_CODE_ORDER_ERR = "19";
    /**
     * Byte form of the string code above: the string holds the hex digits of the same value, 0x19,
     * which is 25 in decimal. Each command below is kept in both forms the same way.
     */
    public static final byte BLE_UP_CODE_ORDER_ERR_INT = 0x19;
    /**
     * 【蓝牙上传命令码】  设置 - 十六进制
     */
    public static final String BLE_UP_CODE_ORDER_SETTING = "11";
    public static final byte BLE_UP_CODE_ORDER_SETTING_INT = 0x11;
    /**
     * 【蓝牙上传命令码】  数据上传 - 十六进制
     */
    public static final String BLE_UP_CODE_ORDER_DATA_UPLOAD = "21";
    public static final byte BLE_UP_CODE_ORDER_DATA_UPLOAD_INT = 0x21;
    /**
     * 【蓝牙上传命令码】  心跳包 - 十六进制
     */
    public static final String BLE_UP_CODE_ORDER_HEARTBEAT = "25";
    public static final byte BLE_UP_CODE_ORDER_HEARTBEAT_INT = 0x25;

    /**
     * 【蓝牙上传命令码】  握手 - 十六进制
     */
    public static final String BLE_UP_CODE_ORDER_SHAKE_HANDS = "55";
    public static final byte BLE_UP_CODE_ORDER_SHAKE_HANDS_INT = 0x55;


    /**
     * 广告配置的缓存键
     */
    public static final String ad_config_banner = "ad_config_banner";
    public static final String ad_config_splash = "ad_config_splash";
    public static final String ad_config_home_recommend = "ad_home_recommend_json";
    public static final String ad_config_check = "ad_config_check";
    //bugly配置
    public static String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    /**
     * 渠道名
     */
    public static String APP_CHANNEL = "测试";


    /**
     * Uses the application context rather than a caller's Context, so it can be called without an
     * Activity.
     */
    public static void setToken(String token){
        PreferencesUtils.putString(ApplicationLike.Companion.getMContext(), Constants.loginToken,token);
    }

    public static String getToken(){
        // Returns the empty default when nothing was stored. toQuit writes the same empty value,
        // so callers cannot tell "never logged in" from "logged out".
        return PreferencesUtils.getString(ApplicationLike.Companion.getMContext(), Constants.loginToken,"");
    }

    public static void toLoginMain(Context mContext, String loginToken) {
        if (ApiConstants.isDebug)
        Log.e("wudi", "toLoginMain: 自定义 loginToken saved" );
        // The flag and token are saved before MainActivity is started, so the new screen reads the
        // updated session.
        PreferencesUtils.putBoolean(ApplicationLike.Companion.getMContext(), Constants.isLogin, true);
        setToken(loginToken);
        ActivityUtils.startActivity(new Intent(mContext, MainActivity.class));
    }

    //清除登录信息并通过EventBus通知退出
    public static void toQuit(Context mContext) {
        Log.e("wudi", "toQuit: ************************" );
        // Clears the session first: the login flag and token, then the cached profile entries,
        // which are reset to empty strings or 0 for the age.
        PreferencesUtils.putBoolean(ApplicationLike.Companion.getMContext(), Constants.isLogin, false);
        PreferencesUtils.putString(ApplicationLike.Companion.getMContext(), Constants.loginToken, "");
        PreferencesUtils.putString(ApplicationLike.Companion.getMContext(), "userName", "");
        PreferencesUtils.putString(ApplicationLike.Companion.getMContext(), "userHead", "");
        PreferencesUtils.putString(ApplicationLike.Companion.getMContext(), "userSex", "");
        PreferencesUtils.putInt(ApplicationLike.Companion.getMContext(), "userAge", 0);
        PreferencesUtils.putString(ApplicationLike.Companion.getMContext(), "userPhone", "");
        // Opens the SMS login screen with the caller's Context before the WeChat, push and event
        // steps run.
        ActivityUtils.startActivity(new Intent(mContext, LoginBySmsActivity.class));
        ApplicationLike.Companion.getIWXAPI().unregisterApp();

        PreferencesUtils.putBoolean(ApplicationLike.Companion.getMContext(),htyAppJGPush,false);
        JPushInterface.stopPush(ApplicationLike.Companion.getMContext());
        // Last step, after all stored session data is cleared; subscribers must register with the
        // tag event_quit to receive this EventQuit.
        EventBus.getDefault().post(new EventQuit(), "event_quit");
    }

    /**
     * Process-wide flag kept in a static field, so it starts false in each new process; only
     * setisQuit changes it.
     */
    static private boolean isQuit=false;
    static public void setisQuit(boolean state) {
        isQuit=state;
    }
    static public boolean getisQuit() {
        return isQuit;
    }

    public static void needToQuit(Context mContext, int errCode, String msg) {
        // Any other code, including SUCCESS, does nothing here. For example, errCode 403 shows msg
        // as a short centered toast and then logs out through toQuit.
        if (errCode==TOKEN_OUT_OF_DATE){
            Log.e("wudi", "needToQuit: ---------已经退出setisQuit =true-------------------------");
            // String concatenation turns a null msg into the text "null" instead of throwing.
            T.showShortCenter(mContext,""+msg);
            toQuit(mContext);
        }
    }

}
