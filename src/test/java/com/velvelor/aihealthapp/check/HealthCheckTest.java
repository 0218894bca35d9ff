/*
 * Runs the Home health check with StandInDevice and the test server. checkUntilUploaded logs in
 * once and registers a device QR code, then scans it, picks the first item, and measures until the
 * progress reads 100%, stopping on WaitUpDataActivity and returning the check's package number.
 * The fields main and wait carry state between calls within one test, so a second check reuses the
 * logged-in MainActivity. setUp grants permissions, resets the device, enables Bluetooth LE and a
 * connected mobile network, and registers three sound clips whose playing is recorded in clips.
 * The tests follow the upload into the report, into the offline records when the server fails, or
 * through a device that asks for a setting again.
 */
package com.velvelor.aihealthapp.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.standin.StandInDevice;
import com.velvelor.aihealthapp.AppTestBase;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.ble.c.BleDataHolder;
import com.velvelor.aihealthapp.app.net.Constants;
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

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The health check from the Home tab with the stand-in device: scan, items, measuring, upload, report;
 * an upload that fails into the offline records; the device asking for a setting again.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HealthCheckTest extends AppTestBase {
    /**
     * Prefix of the clip URIs; a raw resource id is appended to it to form each clip's data
     * source.
     */
    private static final String CLIP = "android.resource://com.velvelor.aihealthapp/";
    /**
     * Holds the URI of each clip as it starts playing, in that order; a clip played twice appears
     * twice.
     */
    private final List<String> clips = Collections.synchronizedList(new ArrayList<>());
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null until the first checkUntilUploaded call of a test logs in and starts it; later calls in
     * the same test reuse it.
     */
    private MainActivity main;
    /**
     * The wait screen of the latest check, kept so a test can see it finish after the
     * failed-upload dialog is cancelled.
     */
    private WaitUpDataActivity wait;

    @Before
    public void setUp() {
        // Grants permissions and resets the device before any screen starts, so no test sees
        // another test's received frames.
        grantAllPermissions();
        StandInDevice.reset();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // A connected mobile network, so the app finds itself online from the start.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // the three raw clips, 0.4 s each; each notes when it plays
        for (int clip = 0x7f0e0001; clip <= 0x7f0e0003; clip++) {
            String uri = CLIP + clip;
            // MediaInfo(400, 10) is the clip's length in ms and its preparation delay in ms.
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(400, 10);
            // The event fires 1 ms into playback, so a clip is recorded only once its playback has
            // actually begun.
            info.scheduleEventAtOffset(1, (player, shadow) -> clips.add(uri));
            // Registered per data source, so the player uses this info only when it opens exactly
            // this URI.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(uri), null), info);
        }
        // Both preference flags are true before any screen opens, under the keys exactly as
        // written.
        PreferencesUtils.putBoolean(app, "pirvate", true);
        PreferencesUtils.putBoolean(app, "ispPerDesShow", true);
    }

    @Test
    public void checkFromHomeUploadsAndOpensTheNewReport() throws Exception {
        String pkgNo = checkUntilUploaded("13977000001");
        Activity detail = open(ReportDetailActivity.class);
        String url = detail.getIntent().getStringExtra("url");
        // The report is opened by the package number parsed as a long; a package number that is
        // not numeric would throw here.
        assertEquals(Long.parseLong(pkgNo), detail.getIntent().getLongExtra("id", 0));
        // The web view must hold the same url that the Intent carried.
        assertEquals(url, ((X5WebView) detail.findViewById(R.id.webview)).getUrl());
        // start, fallback and finish clips: the raw resources at the ids the code names
        assertTrue(clips.contains(CLIP + 0x7f0e0003) && clips.contains(CLIP + 0x7f0e0002) && clips.contains(CLIP + 0x7f0e0001));
        // Ties the three ids to their resource names, so a change in resource numbering fails here
        // rather than letting the check above pass on other clips.
        assertEquals("raw/check_start raw/check_audio raw/check_finish", name(0x7f0e0003) + " " + name(0x7f0e0002) + " " + name(0x7f0e0001));
        // three items, each set once and acknowledged once
        assertEquals(3, StandInDevice.received().stream().filter(f -> f.startsWith("3A3A00000000000011")).count());
        // Counts exact frames, so a repeated acknowledgement would push the count past three.
        assertEquals(3, StandInDevice.received().stream().filter(f -> f.equals("3A3A00000000000021000021A5A5")).count());
        // the report opened by its package number (a long) is deleted by it
        click(detail, R.id.iv_share);
        click(shadowOf(app).getLatestPopupWindow().getContentView(), R.id.share_del);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure));
        waitUntil(detail::isFinishing);
        // After the delete, the user's report list fetched through the API must be empty.
        assertTrue(api().createReportNew("1", Constants.getToken(), 1, 10).blockingFirst().getData().getList().isEmpty());
    }

    @Test
    public void failedUploadIsKeptOfflineThenDeletedOrUploadedAgain() throws Exception {
        String phone = "13977000002";
        // Makes the server fail the next upload, so this check ends on the wait screen with a
        // dialog.
        server.failNextUpload();
        String first = checkUntilUploaded(phone);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Cancelling the dialog finishes the wait screen and keeps the check in the offline
        // records.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_cancle).performClick();
        assertTrue(wait.isFinishing());
        server.failNextUpload();
        // Reuses main, so the same user runs a second check without logging in again.
        String second = checkUntilUploaded(phone);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_cancle).performClick();

        // The navigation bar's second child holds the tab buttons; the third tab leads to the page
        // with the offline-records entry.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.navigationBar)).getChildAt(1);
        tabs.getChildAt(2).performClick();
        main.findViewById(R.id.rl_mine_offline).performClick();
        MineOffOnlineActivity offline = open(MineOffOnlineActivity.class);
        RecyclerView list = offline.findViewById(R.id.recyclerView);
        // Laid out by hand so the rows have view holders for row to use.
        layOut(list);
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> kept = new ArrayList<>();
        // Reads the kept records straight from the local database, filtered to this phone;
        // loadAll's order must match the order of the two checks.
        for (ReportOffOnline r : ApplicationLike.Companion.getDaoSession().getReportOffOnlineDao().loadAll()) if (phone.equals(r.getCheckNumber())) kept.add(r.getPackageNo());
        assertEquals(List.of(first, second), kept);
        // a kept file that is not the zip of measured data is refused: the row stays, a retry is offered
        for (ReportOffOnline r : ApplicationLike.Companion.getDaoSession().getReportOffOnlineDao().loadAll())
            if (second.equals(r.getPackageNo())) Files.write(Paths.get(r.getFile()), "not a zip".getBytes(StandardCharsets.UTF_8));
        // Row 0 is the second check, because the list shows the newest first.
        row(list, 0, R.id.tv_upload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        // A refused upload brings up a retry dialog; the test waits until that dialog's title
        // appears.
        await(() -> ShadowDialog.getLatestDialog().isShowing()
                && "是否重新上传该条数据?".equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_confirm_title)));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_cancle).performClick();
        layOut(list);
        // The refused upload removed neither row.
        assertEquals(2, list.getAdapter().getItemCount());
        // newest first: delete the second check, upload the first
        row(list, 0, R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        layOut(list);
        // Only the first check remains, now at position 0.
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0, R.id.tv_upload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        // A successful upload removes the row from the list.
        await(() -> list.getAdapter().getItemCount() == 0);
        // The upload also removes this phone's records from the database.
        assertTrue(ApplicationLike.Companion.getDaoSession().getReportOffOnlineDao().loadAll().stream().noneMatch(r -> phone.equals(r.getCheckNumber())));
        // The server's report page for the first package number shows the first check arrived.
        assertTrue(fetch("GET", "h5/report/" + first).contains("检测包号: " + first));
    }

    @Test
    public void deviceAskingForTheSettingAgainStillCompletesTheCheck() throws Exception {
        // Both behaviours take effect during the single check below, so that one run goes through
        // the repeated setting and the damaged upload.
        StandInDevice.askResendNext();
        StandInDevice.corruptNextUpload();
        String pkgNo = checkUntilUploaded("13977000003");
        open(ReportDetailActivity.class);
        List<String> settings = new ArrayList<>();
        for (String f : StandInDevice.received()) if (f.startsWith("3A3A00000000000011")) settings.add(f);
        // Three item settings plus one repeat of the first gives four setting frames; the repeat
        // must equal the frame it repeats.
        assertEquals(4, settings.size());
        assertEquals(settings.get(0), settings.get(1));
        // This frame must appear exactly once during the check.
        assertEquals(1, StandInDevice.received().stream().filter(f -> f.equals("3A3A00000000000021010323A5A5")).count());
        // Despite both disturbances, the report reached the server under this package number.
        assertTrue(fetch("GET", "h5/report/" + pkgNo).contains("检测包号: " + pkgNo));
    }

    /** Home → scan the device's QR → items → measuring → the wait screen; returns the check's package number. */
    private String checkUntilUploaded(String phone) throws Exception {
        // Only the first call of a test logs in, sets the base info and starts MainActivity. Later
        // calls keep that user, so their phone is used only in the device name.
        if (main == null) {
            String token = logIn(phone);
            // Base info is set at the server before MainActivity starts.
            api().editBaseInfo(token, "检测人", "1990-05-20", "1").blockingFirst();
            main = start(MainActivity.class);
        }
        // Registers a device named after the phone, with StandInDevice's MAC, and returns the QR
        // content to scan.
        String qr = server.putDevice("HC" + phone, "体检仪", StandInDevice.mac);
        main.findViewById(R.id.home_ll_icon_check).performClick();
        HealthScanCheckActivity scan = open(HealthScanCheckActivity.class);
        scan.findViewById(R.id.scan).performClick();
        scan(scan, qr);

        HealthCheckProjectActivity project = open(HealthCheckProjectActivity.class);
        RecyclerView items = project.findViewById(R.id.recyclerView);
        // Waits for the items to load and lays them out, then picks the first row.
        await(() -> items.getAdapter().getItemCount() > 0);
        layOut(items);
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        project.findViewById(R.id.tv_commit).performClick();

        HealthCheckingActivity checking = open(HealthCheckingActivity.class);
        View choice = checking.findViewById(R.id.net_status_layout);
        // The test taps play_mp3 only after net_status_layout shows.
        await(() -> choice.getVisibility() == View.VISIBLE);
        checking.findViewById(R.id.play_mp3).performClick();
        // Measuring is complete when the progress text reads exactly 100%.
        await(() -> "100%".equals(((TextView) checking.findViewById(R.id.tv_proCurrent)).getText().toString()));
        // Read before the wait screen opens and returned, so the caller can find the report or the
        // offline record by it.
        String pkgNo = BleDataHolder.getPkgNo();
        // Kept in the field so a test can check that the screen finishes.
        wait = open(WaitUpDataActivity.class);
        return pkgNo;
    }

    private String name(int id) {
        // Formats an id as type/entry, the form the report test compares with.
        return app.getResources().getResourceTypeName(id) + "/" + app.getResources().getResourceEntryName(id);
    }

    private static void layOut(ViewGroup view) {
        // A fixed 1080×1920 layout so the list binds its visible rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static View row(RecyclerView list, int position, int id) {
        // Throws if the position has no view holder, so the list must be laid out first.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }
}
