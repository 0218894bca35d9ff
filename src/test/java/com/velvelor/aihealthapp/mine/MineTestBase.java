package com.velvelor.aihealthapp.mine;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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
        drag(layout, dy);
        idle();
    }

    /** The drag alone: what it starts has not answered yet. */
    static void drag(View layout, int dy) {
        long t = android.os.SystemClock.uptimeMillis();
        int[] ys = {300, 300 + dy / 4, 300 + dy, 300 + dy};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            MotionEvent e = MotionEvent.obtain(t, t, actions[i], 100, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Scrolls the list to its end, then pulls up for more. */
    static void loadMore(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        pull((View) list.getParent(), -400);
    }

    /** The last request the app handed to WeChat's package, or null. */
    static Intent toWeChat() {
        Intent sent = null;
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && "com.tencent.mm".equals(i.getComponent().getPackageName())) sent = i;
        }
        return sent;
    }

    static MemberInfo me(String token) {
        return api().getUserInfo(token).blockingFirst().getData();
    }
}
