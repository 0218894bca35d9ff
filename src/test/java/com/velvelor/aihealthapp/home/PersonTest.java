/*
 * Tests the chooser of the person a check is for, reached from the scan screen that Home's check
 * icon opens, and that screen's help page. scanScreen logs in, registers a device under
 * StandInDevice.mac, binds it to the account, turns Bluetooth on and clicks the check icon.
 * persons() opens the chooser and waits for the server's list. The main test adds one family
 * member by API and one through the add form, chooses the new one, deletes it and reloads.
 */
package com.velvelor.aihealthapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.standin.StandInDevice;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ble.c.BleDataHolder;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.ui.fragment.home.changeuser.ChangeAddUserActivity;
import com.velvelor.aihealthapp.app.ui.fragment.home.changeuser.ChangeHealthCheckActivity;
import com.velvelor.aihealthapp.app.ui.fragment.home.interprete.InterpreReportReadActivity;
import com.velvelor.aihealthapp.app.ui.fragment.home.project.HealthCheckProjectActivity;
import com.velvelor.aihealthapp.app.ui.fragment.home.scan.HealthScanCheckActivity;
import com.velvelor.aihealthapp.utils.X5WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The person a check is for (switch, add, delete), the check-help page. */
public class PersonTest extends HomeAreaTest {

    /** Home's check icon: the scan screen, which finds the user's device and connects to it. */
    private static HealthScanCheckActivity scanScreen(String phone, String name) {
        String token = user(phone, name);
        // The serial is built from the phone number, so each test's device is its own.
        server.putDevice("HC" + phone, "检测仪", StandInDevice.mac);
        api().createBindDev(token, "HC" + phone).blockingFirst();
        // Bluetooth LE and permissions are set before the icon is clicked, so the scan screen
        // finds them at start.
        bluetoothOn();
        click(main(), R.id.home_ll_icon_check);
        return open(HealthScanCheckActivity.class);
    }

    /** The person chooser, once the server's list has replaced the cached one it shows first. */
    private static ChangeHealthCheckActivity persons(HealthCheckProjectActivity project, int rows) {
        // The cached object is kept so that its replacement, which is compared by identity, shows
        // the server's answer has arrived.
        Object cached = BleDataHolder.getReleationUser();
        click(project, R.id.bt_change);
        ChangeHealthCheckActivity persons = open(ChangeHealthCheckActivity.class);
        RecyclerView list = persons.findViewById(R.id.recyclerView);
        // Checking the row count alone could pass on the cached list, which is why both conditions
        // are needed.
        waitUntil(() -> BleDataHolder.getReleationUser() != cached && rows(list) == rows);
        return persons;
    }

    private static RecyclerView list(ChangeHealthCheckActivity a) {
        return a.findViewById(R.id.recyclerView);
    }

    @Test
    public void personIsSwitchedAddedAndDeleted() {
        scanScreen("13960000801", "本人");
        String token = Constants.getToken();
        // Family members come from the server list, so one added here shows up when the chooser
        // loads.
        api().createAddUser("zh", token, "老父亲", "1", "1", "110101195001011234", "1950-01-01").blockingFirst();
        // No click is made before the project screen is opened; it comes from the scan screen
        // during this idle time.
        idleFor(1.5);
        HealthCheckProjectActivity project = open(HealthCheckProjectActivity.class);

        // There are three rows: the user, the family member added above, and at index 2 the row
        // whose first child opens the add form.
        ChangeHealthCheckActivity persons = persons(project, 3);
        assertEquals("本人(自己)", text(row(list(persons), 0), R.id.tv_change_add_name));
        click(((ViewGroup) row(list(persons), 2)).getChildAt(0));
        ChangeAddUserActivity add = open(ChangeAddUserActivity.class);
        // The form checks its fields in order: name, then ID number, then birth date. Each empty
        // field stops the submit with its own toast.
        click(add, R.id.commit);
        assertEquals("请填写姓名", lastToast());
        ((android.widget.EditText) add.findViewById(R.id.et_name)).setText("小女儿");
        click(add, R.id.commit);
        assertEquals("请填写证件号", lastToast());
        ((android.widget.EditText) add.findViewById(R.id.et_card)).setText("110101201001011111");
        click(add, R.id.commit);
        assertEquals("请填写出生日期", lastToast());
        click(add, R.id.rb_weman);
        click(add, R.id.ll_birthdays);
        Dialog picker = ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 0 is January and the field reads 2010-01-01.
        find(picker.getWindow().getDecorView(), DatePicker.class).updateDate(2010, 0, 1);
        click(picker.findViewById(R.id.tv_finish));
        assertEquals("2010-01-01", text(add, R.id.tv_birthdays));
        click(add, R.id.commit);
        // The form finishes on success; the chooser then reloads to four rows, with the new person
        // at index 2.
        waitUntil(add::isFinishing);
        waitUntil(() -> rows(list(persons)) == 4);

        // Choosing a person closes the chooser and puts that name on the project screen.
        click(((ViewGroup) row(list(persons), 2)).getChildAt(0));
        assertTrue(persons.isFinishing());
        assertEquals("小女儿", text(project, R.id.tv_check_name));

        // the chosen person is deleted: the check is for the user again, and the list still reloads
        ChangeHealthCheckActivity again = persons(project, 4);
        assertEquals("小女儿", text(row(list(again), 2), R.id.tv_change_add_name));
        // Deleting asks for confirmation in a dialog before anything is sent.
        click(row(list(again), 2).findViewById(R.id.delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("删除亲友后无法恢复，是否确认删除?", text(confirm.getWindow().getDecorView(), R.id.dialog_confirm_title));
        click(confirm.findViewById(R.id.dialog_confirm_sure));
        waitUntil(() -> rows(list(again)) == 3);
        // The server's family list now has two entries, matching the two person rows left besides
        // the add row.
        assertEquals(2, api().createFamily("zh", token).blockingFirst().getData().size());
        // The deleted person was the one chosen, so the project screen falls back to the user.
        assertEquals("本人(自己)", text(project, R.id.tv_check_name));
        Object cached = BleDataHolder.getReleationUser();
        pullDown(again.findViewById(R.id.refreshLayout), list(again));
        // The pull-down reload replaces the cached object again, and the row count stays at three.
        waitUntil(() -> BleDataHolder.getReleationUser() != cached && rows(list(again)) == 3);
        assertEquals("老父亲", text(row(list(again), 1), R.id.tv_change_add_name));
    }

    @Test
    public void checkHelpPageOpensFromTheScanScreen() {
        HealthScanCheckActivity scan = scanScreen("13960000901", "帮助");
        // The report link of the scan screen opens the read page with the help title and the
        // assistance page URL.
        click(scan, R.id.tv_check_report);
        InterpreReportReadActivity help = open(InterpreReportReadActivity.class);
        assertEquals("检测帮助", text(help, R.id.tv_title));
        assertEquals("http://report.example/HybridReport/index.html#/DetectionAssistance",
                ((X5WebView) help.findViewById(R.id.webview)).getUrl());
    }
}
