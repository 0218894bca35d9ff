package com.velvelor.aihealthapp.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.standin.StandInDevice;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velvelor.aihealthapp.AppTestBase;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.ble.c.BleDataHolder;
import com.velvelor.aihealthapp.app.ui.fragment.home.project.HealthCheckProjectActivity;
import com.velvelor.aihealthapp.app.ui.fragment.home.project.HealthCheckingActivity;
import com.velvelor.aihealthapp.app.ui.fragment.home.scan.HealthScanCheckActivity;
import com.velvelor.aihealthapp.app.ui.fragment.home.wait.WaitUpDataActivity;
import com.velvelor.aihealthapp.app.ui.fragment.mine.online.MineOffOnlineActivity;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.detail.ReportDetailActivity;
import com.velvelor.aihealthapp.app.ui.main.MainActivity;
import com.velvelor.aihealthapp.modle.bean.ReportOffOnline;
import com.velvelor.aihealthapp.utils.PreferencesUtils;
import com.velvelor.aihealthapp.utils.X5WebView;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * The health check from the Home tab with the stand-in device: scan, items, measuring, upload, report;
 * an upload that fails into the offline records; the device asking for a setting again.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HealthCheckTest extends AppTestBase {
    private static final String CLIP = "android.resource://com.velvelor.aihealthapp/";
    private final List<String> clips = Collections.synchronizedList(new ArrayList<>());
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private WaitUpDataActivity wait;

    @Before
    public void setUp() {
        grantAllPermissions();
        StandInDevice.reset();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // the three raw clips, 0.4 s each; each notes when it plays
        for (int clip = 0x7f0e0001; clip <= 0x7f0e0003; clip++) {
            String uri = CLIP + clip;
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(400, 10);
            info.scheduleEventAtOffset(1, (player, shadow) -> clips.add(uri));
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(uri), null), info);
        }
        PreferencesUtils.putBoolean(app, "pirvate", true);
        PreferencesUtils.putBoolean(app, "ispPerDesShow", true);
    }

    @Test
    public void checkFromHomeUploadsAndOpensTheNewReport() throws Exception {
        String pkgNo = checkUntilUploaded("13977000001");
        Activity detail = open(ReportDetailActivity.class, wait);
        String url = detail.getIntent().getStringExtra("url");
        assertEquals(Long.parseLong(pkgNo), detail.getIntent().getLongExtra("id", 0));
        String report = fetch(url);
        assertTrue(report.contains("检测包号: " + pkgNo) && report.contains("心血管") && report.contains("消化系统"));
        assertEquals(url, ((X5WebView) detail.findViewById(R.id.webview)).getUrl());
        // start, fallback and finish clips: the raw resources at the ids the code names
        assertTrue(clips.contains(CLIP + 0x7f0e0003) && clips.contains(CLIP + 0x7f0e0002) && clips.contains(CLIP + 0x7f0e0001));
        assertEquals("raw/check_start raw/check_audio raw/check_finish", name(0x7f0e0003) + " " + name(0x7f0e0002) + " " + name(0x7f0e0001));
        // three items, each set once and acknowledged once
        assertEquals(3, StandInDevice.received().stream().filter(f -> f.startsWith("3A3A00000000000011")).count());
        assertEquals(3, StandInDevice.received().stream().filter(f -> f.equals("3A3A00000000000021000021A5A5")).count());
    }

    @Test
    public void failedUploadIsKeptOfflineThenDeletedOrUploadedAgain() throws Exception {
        String phone = "13977000002";
        server.failNextUpload();
        String first = checkUntilUploaded(phone);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_cancle).performClick();
        assertTrue(wait.isFinishing());
        server.failNextUpload();
        String second = checkUntilUploaded(phone);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_cancle).performClick();

        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.navigationBar)).getChildAt(1);
        tabs.getChildAt(2).performClick();
        main.findViewById(R.id.rl_mine_offline).performClick();
        MineOffOnlineActivity offline = open(MineOffOnlineActivity.class, main);
        RecyclerView list = offline.findViewById(R.id.recyclerView);
        layOut(list);
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> kept = new ArrayList<>();
        for (ReportOffOnline r : ApplicationLike.Companion.getDaoSession().getReportOffOnlineDao().loadAll()) if (phone.equals(r.getCheckNumber())) kept.add(r.getPackageNo());
        assertEquals(List.of(first, second), kept);
        // a kept file that is not the zip of measured data is refused: the row stays, a retry is offered
        for (ReportOffOnline r : ApplicationLike.Companion.getDaoSession().getReportOffOnlineDao().loadAll())
            if (second.equals(r.getPackageNo())) Files.write(Paths.get(r.getFile()), "not a zip".getBytes(StandardCharsets.UTF_8));
        row(list, 0, R.id.tv_upload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        await(() -> ShadowDialog.getLatestDialog().isShowing()
                && "是否重新上传该条数据?".equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_confirm_title)));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_cancle).performClick();
        layOut(list);
        assertEquals(2, list.getAdapter().getItemCount());
        // newest first: delete the second check, upload the first
        row(list, 0, R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        layOut(list);
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0, R.id.tv_upload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        await(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(ApplicationLike.Companion.getDaoSession().getReportOffOnlineDao().loadAll().stream().noneMatch(r -> phone.equals(r.getCheckNumber())));
        assertTrue(fetch(server.baseUrl() + "h5/report/" + first).contains("检测包号: " + first));
    }

    @Test
    public void deviceAskingForTheSettingAgainStillCompletesTheCheck() throws Exception {
        StandInDevice.askResendNext();
        StandInDevice.corruptNextUpload();
        String pkgNo = checkUntilUploaded("13977000003");
        open(ReportDetailActivity.class, wait);
        List<String> settings = new ArrayList<>();
        for (String f : StandInDevice.received()) if (f.startsWith("3A3A00000000000011")) settings.add(f);
        assertEquals(4, settings.size());
        assertEquals(settings.get(0), settings.get(1));
        assertEquals(1, StandInDevice.received().stream().filter(f -> f.equals("3A3A00000000000021010323A5A5")).count());
        assertTrue(fetch(server.baseUrl() + "h5/report/" + pkgNo).contains("检测包号: " + pkgNo));
    }

    /** Home → scan the device's QR → items → measuring → the wait screen; returns the check's package number. */
    private String checkUntilUploaded(String phone) throws Exception {
        if (main == null) {
            String token = logIn(phone);
            api().editBaseInfo(token, "检测人", "1990-05-20", "1").blockingFirst();
            main = start(MainActivity.class);
        }
        String qr = server.putDevice("HC" + phone, "体检仪", StandInDevice.mac);
        main.findViewById(R.id.home_ll_icon_check).performClick();
        HealthScanCheckActivity scan = open(HealthScanCheckActivity.class, main);
        scan.findViewById(R.id.scan).performClick();
        Intent capture = next(scan, CaptureActivity.class);
        capture.putExtra(CaptureActivity.EXTRA_IMAGE_PATH, qrPicture(qr));
        ActivityController<CaptureActivity> scanner = Robolectric.buildActivity(CaptureActivity.class, capture).setup();
        shadowOf(scan).receiveResult(capture, shadowOf(scanner.get()).getResultCode(), shadowOf(scanner.get()).getResultIntent());

        HealthCheckProjectActivity project = open(HealthCheckProjectActivity.class, scan);
        RecyclerView items = project.findViewById(R.id.recyclerView);
        await(() -> items.getAdapter().getItemCount() > 0);
        layOut(items);
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        project.findViewById(R.id.tv_commit).performClick();

        HealthCheckingActivity checking = open(HealthCheckingActivity.class, project);
        View choice = checking.findViewById(R.id.net_status_layout);
        await(() -> choice.getVisibility() == View.VISIBLE);
        checking.findViewById(R.id.play_mp3).performClick();
        await(() -> "100%".equals(((TextView) checking.findViewById(R.id.tv_proCurrent)).getText().toString()));
        String pkgNo = BleDataHolder.getPkgNo();
        wait = open(WaitUpDataActivity.class, checking);
        return pkgNo;
    }

    private String name(int id) {
        return app.getResources().getResourceTypeName(id) + "/" + app.getResources().getResourceEntryName(id);
    }

    /** Follows the next start of cls from the given screen. */
    private <T extends Activity> T open(Class<T> cls, Activity from) {
        return start(cls, next(from, cls));
    }

    private Intent next(Activity from, Class<?> cls) {
        Intent[] found = new Intent[1];
        await(() -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Runs the main looper, its clock moving on, until the condition holds (60 s of the looper's time at most). */
    private static void await(BooleanSupplier condition) {
        for (int step = 0; !condition.getAsBoolean(); step++) {
            if (step > 1200) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void layOut(ViewGroup view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static View row(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** A picture of the QR code, as the scanner's camera would see it. */
    private static String qrPicture(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        File f = File.createTempFile("qrcode", ".png");
        ImageIO.write(img, "png", f);
        return f.getAbsolutePath();
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
