package com.velvelor.aihealthapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.velvelor.aihealthapp.app.ble.c.BleDataHolder;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.utils.PreferencesUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stubserver.ApiStubServer;

/**
 * Base of the app's tests: one stub API server per test JVM, with the app pointed at it, and
 * helpers to wait for the app's asynchronous calls and read what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final ApiStubServer server = startServer();

    private static ApiStubServer startServer() {
        try {
            ApiStubServer s = ApiStubServer.start();
            System.setProperty("aihealth.api.baseUrl", s.baseUrl());
            return s;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Screens a test started; closed after it, so they leave the event bus and the screen stack. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Closes the test's screens as Android does: pause and stop before destroy, so the check screen's
     * onPause stops its player before ButterKnife unbinds it. Then runs what is left on the main looper
     * (ButterKnife re-arms its click guard by a post to it) before the next test. The next test is a new
     * process: the cached family list (a static) goes too.
     */
    @After
    public void runPendingMainWork() {
        for (int k = opened.size() - 1; k >= 0; k--) {
            try {
                opened.get(k).close();
            } catch (RuntimeException ignored) {
                // a screen that already went away
            }
        }
        opened.clear();
        idle();
        BleDataHolder.setReleationUser(null);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static ApiService api() {
        return RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
    }

    /** Creates, starts and resumes the screen (closed after the test); a null intent is the plain one. */
    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        opened.add(c);
        return c.setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(app(), cls));
    }

    /** Makes a started screen anew, as a rotation does: its state is saved first and handed to the new one. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T recreate(T screen) {
        for (ActivityController<?> c : opened) {
            if (c.get() == screen) return (T) c.recreate().get();
        }
        throw new AssertionError("not a screen the test started");
    }

    /** Waits for the next start of this screen (earlier starts of other screens are skipped). */
    protected static Intent started(Class<?> cls) {
        return started(i -> i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName()), cls.getSimpleName());
    }

    /**
     * Waits for a start the predicate wants: runs what is due on the main looper, then lets its clock go on
     * (screens start after delays) while the app's calls answer on other threads.
     */
    protected static Intent started(Predicate<Intent> wanted, String what) {
        for (int k = 0; k < 500; k++) {
            for (int pass = 0; pass < 2; pass++) {
                for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
                    if (wanted.test(i)) return i;
                }
                if (pass == 0) idle();
            }
            idleFor(0.05);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError(what + " was not started");
    }

    /** Starts the screen the app started next of this class. */
    protected static <T extends Activity> T open(Class<T> cls) {
        return start(cls, started(cls));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    protected static void idleFor(double seconds) {
        idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    protected static void click(View v) {
        v.performClick();
        idle();
    }

    protected static void click(View root, int id) {
        click(root.findViewById(id));
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Runs the main looper until the condition holds (the app's calls answer on other threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        // Counted, not timed: the sandbox's clock is Robolectric's and stands still while idle.
        for (int i = 0; ; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (i > 500) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper, its clock moving on, until the condition holds (60 s of the looper's time at most). */
    protected static void await(BooleanSupplier condition) {
        for (int step = 0; !condition.getAsBoolean(); step++) {
            if (step > 1200) throw new AssertionError("timed out waiting");
            idleFor(0.05);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the given one started, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view under root showing exactly this text, or null. */
    protected static TextView find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The first view under root of this type, or null. */
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The stub server's answer to a request for this path (relative to its base URL). */
    protected static String fetch(String method, String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The scanner the screen started reads a picture of this text's QR code, as its camera would, and answers the screen. */
    protected static void scan(Activity screen, String text) throws Exception {
        Intent capture = started(CaptureActivity.class);
        File f = File.createTempFile("qrcode", ".png");
        Files.write(f.toPath(), ApiStubServer.qr(text));
        capture.putExtra(CaptureActivity.EXTRA_IMAGE_PATH, f.getAbsolutePath());
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, capture).setup().get();
        shadowOf(screen).receiveResult(capture, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        idle();
    }

    /** Stores a logged-in session for the phone, as the app does after a log-in. */
    protected static String logIn(String phone) {
        String token = server.login(phone);
        PreferencesUtils.putString(app(), "loginToken", token);
        PreferencesUtils.putBoolean(app(), "isLogin", true);
        PreferencesUtils.putString(app(), "userPhone", phone);
        return token;
    }

    /** Installs WeChat (its package, signing certificate and pay entry the SDK checks for). */
    protected static void installWeChat() throws Exception {
        java.lang.reflect.Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature((String) cert.get(null))};
        wx.applicationInfo = new android.content.pm.ApplicationInfo();
        wx.applicationInfo.packageName = wx.packageName;
        wx.applicationInfo.metaData = new Bundle();
        wx.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.base.stub.WXPayEntryActivity");
        shadowOf(app().getPackageManager()).installPackage(wx);
    }

    /** WeChat's part: its answer, sent to the app's entry screen through the SDK's channel. */
    protected static void weChatAnswers(BaseResp resp, Class<? extends Activity> entry) {
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp";
        args.bundle = b;
        MMessageActV2.send(app(), args);
        open(entry);
        idle();
    }

    protected static void grantAllPermissions() {
        shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.CAMERA, android.Manifest.permission.BLUETOOTH,
                android.Manifest.permission.BLUETOOTH_ADMIN, android.Manifest.permission.CALL_PHONE);
    }

    /** Saves what a window shows as target/screens/NAME.png. */
    protected static void screenshot(View root, String name) throws Exception {
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }

    protected static void screenshot(Activity activity, String name) throws Exception {
        screenshot(activity.getWindow().getDecorView(), name);
    }

    protected static void screenshot(Dialog dialog, String name) throws Exception {
        screenshot(dialog.getWindow().getDecorView(), name);
    }
}
