/*
 * Drives a first launch under Robolectric: it resolves the launcher activity from the manifest,
 * confirms the consent dialog, grants the permissions and confirms the next dialog. It then checks
 * that the next started activity is LoginBySmsActivity, builds it and screenshots it. The steps
 * follow the app's order, since the notice appears only after consent.
 */
package com.velvelor.aihealthapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.velvelor.aihealthapp.app.ui.login.login.LoginBySmsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start, as a launcher starts it: the manifest's launcher entry, the consent dialog, the
 * permission notice, then the login screen. Saves a PNG of each screen under target/screens/
 * (this is the README's start command).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest extends AppTestBase {

    @Test
    public void firstLaunchAsksConsentAndPermissionsThenShowsLogin() throws Exception {
        // Reading the launcher intent from the manifest keeps the test on whatever entry the
        // manifest names.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcherClass =
                (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcherClass, launcher).setup().get();

        Dialog consent = ShadowDialog.getLatestDialog();
        screenshot(consent, "1-consent");
        consent.findViewById(R.id.dialog_confirm_sure).performClick();

        // Runs the posted main-looper work so the second dialog exists before the latest dialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog notice = ShadowDialog.getLatestDialog();
        // Checks that a new dialog appeared rather than the consent dialog again.
        assertNotSame(consent, notice);
        screenshot(notice, "2-permission-notice");
        // Permissions are granted before the notice is confirmed, so whatever the confirm does
        // next runs with them all held.
        grantAllPermissions();
        notice.findViewById(R.id.dialog_confirm_sure).performClick();

        Intent next = nextStarted(splash);
        assertEquals(LoginBySmsActivity.class.getName(), next.getComponent().getClassName());
        LoginBySmsActivity login = Robolectric.buildActivity(LoginBySmsActivity.class, next).setup().get();
        // Runs the login screen's posted work before its screenshot is taken.
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(login, "3-login");
    }
}
