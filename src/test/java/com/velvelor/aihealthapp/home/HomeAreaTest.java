package com.velvelor.aihealthapp.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvelor.aihealthapp.AppTestBase;
import com.velvelor.aihealthapp.app.ui.main.MainActivity;
import com.velvelor.aihealthapp.utils.PreferencesUtils;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Helpers of the Home-area tests: the main screen behind a log-in, following screens, server data. */
abstract class HomeAreaTest extends AppTestBase {
    /** Logs the phone in with a profile (name, born 1990-01-01, male); returns the token. */
    static String user(String phone, String name) {
        String token = logIn(phone);
        api().editBaseInfo(token, name, "1990-01-01", "1").blockingFirst();
        PreferencesUtils.putBoolean(app(), "pirvate", true);
        return token;
    }

    /** The main screen (tab 0, Home), once its delayed loads have been sent. */
    static MainActivity main() {
        MainActivity main = start(MainActivity.class);
        idleFor(1);
        return main;
    }

    /** Lets view animations that move on drawing (drawers) run for this long; Robolectric draws no frames itself. */
    static void drawFrames(Activity a, double seconds) {
        View root = a.getWindow().getDecorView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int k = 0; k < seconds * 60; k++) {
            idleFor(1 / 60.0);
            root.draw(canvas);
        }
    }

    /** Rows a list shows now. */
    static int rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.getAdapter().getItemCount();
    }

    /** Whether a row of the list shows this text now. */
    static boolean shows(RecyclerView list, String text) {
        rows(list);
        return find(list, text) != null;
    }

    static View row(RecyclerView list, int position) {
        rows(list);
        list.scrollToPosition(position);
        rows(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls a list to its end and pulls it up, as a user asks for more. */
    static void pullUp(View refreshLayout, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        drag(refreshLayout, list, 900, 800, 500, 200);
        idle();
    }

    /** Scrolls a list to its top and pulls it down, as a user asks for it anew. */
    static void pullDown(View refreshLayout, RecyclerView list) {
        startPullDown(refreshLayout, list);
        idle();
    }

    /** The pull alone: the reload it starts has not answered yet. */
    static void startPullDown(View refreshLayout, RecyclerView list) {
        list.scrollToPosition(0);
        drag(refreshLayout, list, 200, 300, 600, 900);
    }

    private static void drag(View refreshLayout, RecyclerView list, float... ys) {
        rows(list);
        long t = 0;
        for (int k = 0; k < ys.length; k++) {
            int action = k == 0 ? MotionEvent.ACTION_DOWN : k == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(0, t += 10, action, 300, ys[k], 0);
            refreshLayout.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Bluetooth LE is there and on. */
    static void bluetoothOn() {
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        grantAllPermissions();
    }

    /** A report of a check the user made just now (type "2", one item), as the app uploads it. */
    static String putReport(String token, int sample) {
        String no = api().createHealthCOr("zh", token).blockingFirst().getData().getPackageNo();
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry(no));
            byte[] raw = new byte[24];
            Arrays.fill(raw, 4, raw.length, (byte) sample);
            out.write(raw);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token).addFormDataPart("packageNo", no).addFormDataPart("type", "2")
                .addFormDataPart("snCode", "SN-T").addFormDataPart("customerRelCertificate", "")
                .addFormDataPart("packageFile", no + ".zip", RequestBody.create(MediaType.parse("application/zip"), zip.toByteArray()))
                .build();
        api().uploadHealthFile(body).blockingFirst();
        return no;
    }

    /** Dates a report's check this many days back (the stub server stamps uploads "now"). */
    static void backdate(String no, double days) {
        server.backdate(no, (long) (days * 86_400_000L));
    }

    /** The text a ring (CircleProgress) draws. */
    static String ring(Activity a, int id) throws Exception {
        Field hint = a.findViewById(id).getClass().getDeclaredField("hint");
        hint.setAccessible(true);
        return (String) hint.get(a.findViewById(id));
    }
}
