package com.velvelor.aihealthapp.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.velvelor.aihealthapp.AppTestBase;
import com.velvelor.aihealthapp.app.ui.SplashActivity;
import com.velvelor.aihealthapp.utils.PreferencesUtils;
import com.velvelor.aihealthapp.wxapi.WXEntryActivity;
import com.wudi.me.utils.code.EncryptUtils;

import java.time.Duration;
import java.util.function.Predicate;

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

    static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Waits for the next start of this screen (earlier starts of other screens are skipped). */
    static Intent started(Class<?> cls) {
        return started(i -> i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName()), cls.getSimpleName());
    }

    static Intent started(Predicate<Intent> wanted, String what) {
        Intent[] found = new Intent[1];
        try {
            waitUntil(() -> {
                for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
                    if (wanted.test(i)) {
                        found[0] = i;
                        return true;
                    }
                }
                return false;
            });
        } catch (AssertionError e) {
            throw new AssertionError(what + " was not started");
        }
        return found[0];
    }

    static <T extends Activity> T open(Class<T> cls) {
        return start(cls, started(cls));
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

    /** Installs WeChat (package and signing certificate the SDK checks for). */
    static void installWeChat() throws Exception {
        java.lang.reflect.Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature((String) cert.get(null))};
        shadowOf(app().getPackageManager()).installPackage(wx);
    }

    /** WeChat's part: sends its answer to the app's WXEntryActivity through the SDK's channel. */
    static void weChatAnswers(BaseResp resp) {
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = b;
        MMessageActV2.send(app(), args);
        open(WXEntryActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
