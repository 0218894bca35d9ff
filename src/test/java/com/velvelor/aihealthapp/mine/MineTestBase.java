package com.velvelor.aihealthapp.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.velvelor.aihealthapp.AppTestBase;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ui.SplashActivity;
import com.velvelor.aihealthapp.app.ui.fragment.mine.MineFragment;
import com.velvelor.aihealthapp.app.ui.main.MainActivity;
import com.velvelor.aihealthapp.modle.entity.MemberInfo;
import com.velvelor.aihealthapp.utils.PreferencesUtils;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Helpers of the Mine-area tests: the launcher to the Mine tab, following the screens it opens. */
abstract class MineTestBase extends AppTestBase {
    static final String LANG = "zh";
    /** A logged-in account with a profile at the server; returns its token. */
    static String account(String phone, String name) {
        String token = logIn(phone);
        api().editBaseInfo(token, name, "1990-05-20", "2").blockingFirst();
        return token;
    }

    static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(app(), cls));
    }

    /** Launcher, splash (no ad is served), main screen, then its Mine tab. */
    static MineFragment mineTab() {
        PreferencesUtils.putBoolean(app(), "pirvate", true);
        PreferencesUtils.putBoolean(app(), "ispPerDesShow", true);
        start(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app(), SplashActivity.class));
        idleFor(3);
        MainActivity main = open(MainActivity.class);
        // the Home tab shows first and writes the session's phone back once its member data is in
        waitUntil(() -> {
            idleFor(Duration.ofMillis(100));
            return !PreferencesUtils.getString(app(), "userPhone", "").isEmpty();
        });
        View tab = find(main.findViewById(R.id.navigationBar), "我的");
        ((View) tab.getParent()).performClick();
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment && f.isVisible()) return (MineFragment) f;
        }
        throw new AssertionError("Mine tab not shown");
    }

    /** The view under root whose text is exactly the given one. */
    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The first view under root of this type. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(int seconds) {
        idleFor(Duration.ofSeconds(seconds));
    }

    static void idleFor(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Waits for the next start of this screen (earlier starts of other screens are skipped). */
    static Intent started(Class<?> cls) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static <T extends Activity> T open(Class<T> cls) {
        return start(cls, started(cls));
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The dialog shown last (sheets, pickers, confirmations). */
    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the view showing this text (a sheet item, a row, a tab). */
    static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" shown");
        v.performClick();
        idle();
    }

    /** A finger dragged dy pixels over the view (down: refresh, up: load more). */
    static void pull(View layout, int dy) {
        long t = android.os.SystemClock.uptimeMillis();
        int[] ys = {300, 300 + dy / 4, 300 + dy, 300 + dy};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            MotionEvent e = MotionEvent.obtain(t, t, actions[i], 100, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }

    /** Scrolls the list to its end, then pulls up for more. */
    static void loadMore(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        pull((View) list.getParent(), -400);
    }

    /** Installs WeChat (its package, signing certificate and pay entry the SDK checks for). */
    static void installWeChat() throws Exception {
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

    /** The last request the app handed to WeChat's package, or null. */
    static Intent toWeChat() {
        Intent sent = null;
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && "com.tencent.mm".equals(i.getComponent().getPackageName())) sent = i;
        }
        return sent;
    }

    /** WeChat's part: its answer, sent to the app's entry screen through the SDK's channel. */
    static void weChatAnswers(BaseResp resp, Class<? extends Activity> entry) {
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

    static MemberInfo me(String token) {
        return api().getUserInfo(token).blockingFirst().getData();
    }

    static FragmentActivity host(Fragment f) {
        FragmentActivity a = start(FragmentActivity.class);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        idleFor(Duration.ofMillis(100));
        return a;
    }
}
