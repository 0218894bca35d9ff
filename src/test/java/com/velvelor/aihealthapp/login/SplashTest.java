/*
 * Covers the splash screen's launch paths: the first launch with its consent dialog, permission
 * notice and runtime permission request, a declined consent, and a later launch with a stored
 * splash-ad configuration. Dialog buttons are pressed on the latest dialog the shadow recorded,
 * and permission answers are fed back by calling onRequestPermissionsResult directly.
 */
package com.velvelor.aihealthapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ui.SplashActivity;
import com.velvelor.aihealthapp.app.ui.login.login.LoginBySmsActivity;
import com.velvelor.aihealthapp.app.ui.main.MainActivity;
import com.velvelor.aihealthapp.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** J1 first launch (consent, permission notice, runtime permissions) and J2 later launches (splash ad). */
public class SplashTest extends LoginAreaTest {

    @Test
    public void firstLaunchAsksConsentThenPermissions() {
        SplashActivity splash = launch();
        // The first dialog is consent; confirming it stores the flag and brings up a second
        // dialog, the permission notice.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        assertTrue(PreferencesUtils.getBoolean(app(), "pirvate", false));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        assertTrue(PreferencesUtils.getBoolean(app(), "ispPerDesShow", false));

        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(android.Manifest.permission.CAMERA));
        // -1 is the platform's PERMISSION_DENIED, filled in for every permission asked for.
        int[] denied = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(denied, -1);
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        // Denied permissions give a toast, but the launch still goes on to log in.
        waitUntil(() -> "部分权限未打开，请设置".equals(lastToast()));
        started(LoginBySmsActivity.class);
    }

    @Test
    public void declinedConsentClosesTheApp() {
        SplashActivity splash = launch();
        // Cancelling consent finishes the splash screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_cancel).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchShowsSplashAdThenGoesOn() {
        consented();
        // A stored splash-ad configuration with size 1.
        PreferencesUtils.putString(app(), "ad_config_splash", "{\"ad_space_appid\":\"900000001\",\"ad_space_size\":1,\"ad_space_video_type\":0}");
        SplashActivity splash = launch();
        // Size 1 lets the ad fill the screen; no ad is served, so the screen goes on to log in.
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.iv_bottom).getVisibility());
        started(LoginBySmsActivity.class);

        // A logged-in user's next launch goes to the main screen after the 3 s idle.
        logIn("13900000201");
        launch();
        idleFor(3);
        started(MainActivity.class);
        // The ad's error answer went on; the 3 s fallback finds the screen gone and starts nothing more.
        idleFor(3);
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; )
            assertNotEquals(new ComponentName(app(), MainActivity.class), i.getComponent());
    }
}
