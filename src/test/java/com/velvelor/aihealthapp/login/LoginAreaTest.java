package com.velvelor.aihealthapp.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.velvelor.aihealthapp.AppTestBase;
import com.velvelor.aihealthapp.app.ui.SplashActivity;
import com.velvelor.aihealthapp.utils.PreferencesUtils;
import com.velvelor.aihealthapp.wxapi.WXEntryActivity;
import com.wudi.me.utils.code.EncryptUtils;

/** Helpers of the login-area tests: launching as the launcher does, following screens, WeChat's part. */
abstract class LoginAreaTest extends AppTestBase {

    /** Consent and the permission notice already given, as on every launch after the first. */
    static void consented() {
        PreferencesUtils.putBoolean(app(), "pirvate", true);
        PreferencesUtils.putBoolean(app(), "ispPerDesShow", true);
    }

    static SplashActivity launch() {
        return start(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app(), SplashActivity.class));
    }

    /** The launcher, then the screen the splash goes on to (no ad is served, its 3 s timer runs out). */
    static <T extends Activity> T launchTo(Class<T> cls) {
        consented();
        launch();
        idleFor(3);
        return open(cls);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** An account at the server with a password and, if named, a complete profile; returns its token. */
    static String account(String phone, String password, String name) {
        String token = server.login(phone);
        if (password != null) api().editPassword(token, EncryptUtils.encryptMD5ToString(password)).blockingFirst();
        if (name != null) api().editBaseInfo(token, name, "1990-05-20", "1").blockingFirst();
        return token;
    }

    static void weChatAnswers(BaseResp resp) {
        weChatAnswers(resp, WXEntryActivity.class);
    }
}
