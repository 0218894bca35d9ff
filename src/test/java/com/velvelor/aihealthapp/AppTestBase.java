package com.velvelor.aihealthapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.utils.PreferencesUtils;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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

    /** Screens a test opened; destroyed after it, so they leave the event bus and the screen stack. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Closes the screens the test opened, then runs what is left on the main looper (ButterKnife re-arms
     * its click guard by a post there) before the next test.
     */
    @After
    public void runPendingMainWork() {
        for (int k = opened.size() - 1; k >= 0; k--) {
            try {
                opened.get(k).destroy();
            } catch (RuntimeException ignored) {
                // a screen that already went away
            }
        }
        opened.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        opened.add(c);
        return c.setup().get();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static ApiService api() {
        return RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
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

    /** Stores a logged-in session for the phone, as the app does after a log-in. */
    protected static String logIn(String phone) {
        String token = server.login(phone);
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "loginToken", token);
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "isLogin", true);
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "userPhone", phone);
        return token;
    }

    protected static void grantAllPermissions() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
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
