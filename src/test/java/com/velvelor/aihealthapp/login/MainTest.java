/*
 * Checks what follows login on the main screen: tab layout, stored ad settings, push registration
 * and double back to exit, then the notification prompt, the offline screen, downloading and
 * installing an update, and logout on an expired session. Each test logs in with its own phone and
 * launches through the splash to MainActivity. Robolectric shadows then play the platform's part:
 * the notification manager, connectivity, the download manager and the package manager. State
 * changes reach the app as broadcasts sent on the application, and the test then checks the screen
 * or intent the app started.
 */
package com.velvelor.aihealthapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ui.login.login.LoginBySmsActivity;
import com.velvelor.aihealthapp.app.ui.main.MainActivity;
import com.velvelor.aihealthapp.app.ui.main.notice.OpenNoticeActivity;
import com.velvelor.aihealthapp.app.ui.netchange.NetChangeActivity;
import com.velvelor.aihealthapp.app.ui.updata.UpdateDialogActivity;
import com.velvelor.aihealthapp.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** J15 main screen, J17 notification prompt, J20 offline screen, J16 app update, J19 session expiry. */
public class MainTest extends LoginAreaTest {

    @Test
    public void mainScreenShowsThreeTabsStoresTheAdConfigAndExitsOnDoubleBack() throws Exception {
        logIn("13900001501");
        MainActivity main = launchTo(MainActivity.class);
        // For each tab the icon's horizontal centre must lie within 1.5 px of the centre of the
        // label's first text line.
        ViewGroup bar = main.findViewById(R.id.navigationBar);
        for (String tab : new String[]{"首页", "报告", "我的"}) {
            TextView label = find(bar, tab);
            // The icon is taken as the first child of the label's parent.
            View icon = ((ViewGroup) label.getParent()).getChildAt(0);
            // Text centre = label left + left padding + line's left offset + half the line width;
            // for example 100 + 0 + 20 + 40/2 = 140, matched by an icon at left 128 with width 24,
            // whose centre is 128 + 12 = 140.
            float text = label.getLeft() + label.getTotalPaddingLeft() + label.getLayout().getLineLeft(0) + label.getLayout().getLineWidth(0) / 2;
            assertEquals(tab, icon.getLeft() + icon.getWidth() / 2f, text, 1.5f);
        }
        // Ad settings arrive after the main screen opens, so the test idles and then polls until
        // the home-recommend JSON is stored.
        idleFor(2);
        waitUntil(() -> PreferencesUtils.getString(app(), "ad_home_recommend_json", "").contains("ad_space_appid"));
        assertTrue(PreferencesUtils.getString(app(), "ad_config_splash").contains("launch_ad"));
        // The phone is the push alias, and the server has it registered (message/register).
        waitUntil(() -> server.kept("push").toString().contains("alias=13900001501"));
        assertTrue(PreferencesUtils.getBoolean(app(), "htyAppJGPush", false));

        // The first back only warns with a toast and keeps the screen open; the immediate second
        // back finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void notificationsOffPromptsToTurnThemOn() {
        // Notifications are switched off before login and launch so the main screen finds them off
        // when it checks.
        shadowOf(app().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        logIn("13900001701");
        launchTo(MainActivity.class);
        // One second of idling lets the prompt screen be started.
        idleFor(1);
        OpenNoticeActivity notice = open(OpenNoticeActivity.class);
        click(notice, R.id.bt_open);
        // The prompt's button leads to the system notification settings for the app and closes the
        // prompt.
        started(i -> Settings.ACTION_APP_NOTIFICATION_SETTINGS.equals(i.getAction()), "notification settings");
        assertTrue(notice.isFinishing());
    }

    @Test
    public void offlineScreenFollowsTheConnection() {
        logIn("13900002001");
        launchTo(MainActivity.class);
        ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
        // A null active network is the offline state; the broadcast tells the app's receiver that
        // connectivity changed.
        shadowOf(cm).setActiveNetworkInfo(null);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        NetChangeActivity offline = open(NetChangeActivity.class);
        assertEquals(app().getString(R.string.netwarning), text(offline, R.id.tv_net_warning));

        // A connected Wi-Fi network sent the same way makes the offline screen close itself.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil(offline::isFinishing);
    }

    @Test
    public void newVersionIsDownloadedCheckedAndInstalled() throws Exception {
        // The server advertises version 99.0.0 with a small package body, so the update dialog
        // opens after login.
        server.putVersion("99.0.0", "apk of 99.0.0".getBytes());
        logIn("13900001601");
        launchTo(MainActivity.class);
        idleFor(2);
        UpdateDialogActivity update = open(UpdateDialogActivity.class);
        assertEquals("是否升级到AI健康99.0.0版本?", text(update, R.id.tv_version));
        // The shadow reports external storage as mounted before the download is requested.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(update, R.id.bt_updata);

        // The download manager's part: fetch the server's URL into the destination the app chose.
        ShadowDownloadManager dm = shadowOf(app().getSystemService(DownloadManager.class));
        // The request the app queued is the first one the shadow recorded.
        ShadowDownloadManager.ShadowRequest request = shadowOf(dm.getRequest(0));
        assertEquals(server.baseUrl() + "files/app-99.0.0.apk", request.getUri().toString());
        File apk = new File(request.getDestination().getPath());
        // The test fetches the server URL itself and writes the bytes to the app's chosen
        // destination, playing the download manager.
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            Files.write(apk.toPath(), in.readAllBytes());
        }
        // Marking the request successful lets the app's status query after the broadcast see a
        // finished download.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The package parser's part: the file is this app, signed as this app.
        Signature[] signing = {new Signature("3082010a0282010100")};
        // The installed app and the downloaded archive get the same signature, so comparing
        // package name and signature finds a match.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).signatures = signing;
        PackageInfo archive = new PackageInfo();
        archive.packageName = app().getPackageName();
        archive.signatures = signing;
        shadowOf(app().getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);
        // The completion broadcast names download 0.
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));

        Intent install = started(i -> Intent.ACTION_VIEW.equals(i.getAction()), "installer");
        // The installer is opened with the package-archive MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("安装！", text(update, R.id.bt_updata));
    }

    @Test
    public void updateWithABadPackageAddressSaysSo() {
        // Started directly with a path that does not end in .apk, so pressing update is refused
        // with a toast.
        UpdateDialogActivity update = start(UpdateDialogActivity.class, new Intent(app(), UpdateDialogActivity.class)
                .putExtra("versionName", "99.0.1").putExtra("versionPath", "http://127.0.0.1/app.zip"));
        click(update, R.id.bt_updata);
        assertEquals("apk地址有误!", lastToast());
    }

    @Test
    public void expiredSessionLogsOutToTheLoginScreen() {
        logIn("13900001901");
        MainActivity main = launchTo(MainActivity.class);
        // Logging the same phone in again at the server leaves the app holding an older token, so
        // the server's later answers to it end the session.
        server.login("13900001901");
        idleFor(2);
        // Each poll idles a second so the app's scheduled calls run and their refusals arrive.
        waitUntil(() -> {
            idleFor(1);
            return !PreferencesUtils.getBoolean(app(), "isLogin", true);
        });
        started(LoginBySmsActivity.class);
        // Logout clears the stored token to an empty string.
        assertEquals("", PreferencesUtils.getString(app(), "loginToken"));
        assertTrue(main.isFinishing());
        // Every call refused inside the window was one logout: the log-in screen opens once.
        idleFor(3);
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; )
            assertNotEquals(new ComponentName(app(), LoginBySmsActivity.class), i.getComponent());
    }
}
