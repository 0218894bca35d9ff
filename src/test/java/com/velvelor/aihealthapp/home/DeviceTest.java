/*
 * Tests the device screens reached from the home page's devices icon: the list, the add guide, the
 * bind page, the detail page and the QR page. scanned() walks the add guide by answering the
 * Bluetooth-enable request and then the scanner with the given text. scan() also waits until the
 * bind page shows a device name. Devices are seeded with server.putDevice and bound or listed
 * through api(), so each test can compare the screens with the server. The last test binds devices
 * to two accounts to show that unbinding affects only the device on screen.
 */
package com.velvelor.aihealthapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.standin.StandInDevice;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ui.fragment.home.device.AddDeviceActivity;
import com.velvelor.aihealthapp.app.ui.fragment.home.device.DeviceBindActivity;
import com.velvelor.aihealthapp.app.ui.fragment.home.device.DeviceInfoActivity;
import com.velvelor.aihealthapp.app.ui.fragment.home.device.DeviceQRActivity;
import com.velvelor.aihealthapp.app.ui.fragment.home.device.MyDeviceActivity;
import com.velvelor.aihealthapp.app.ui.main.MainActivity;
import com.velvelor.aihealthapp.modle.bean.MyDevice;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** My devices, binding one by its QR code, its QR picture, unbinding one from its detail screen. */
public class DeviceTest extends HomeAreaTest {

    /**
     * Taps the devices icon and returns the screen that opens. As the tests below expect, that is
     * the list when no device is bound and the detail screen when at least one is.
     */
    private static <T extends Activity> T devicesFromHome(Class<T> expected) {
        MainActivity main = main();
        click(main, R.id.home_ll_icon_devices);
        return open(expected);
    }

    /** The add-device guide: Bluetooth is asked to be turned on, then the scanner reads this QR text. */
    private static DeviceBindActivity scan(MyDeviceActivity list, String qr) {
        // The bind page is only returned once its name label has text beginning with the
        // device-name prefix. A further 1.5 seconds of idle time then passes, the same wait the
        // no-device test uses.
        DeviceBindActivity bind = scanned(list, qr);
        waitUntil(() -> text(bind, R.id.tv_device_name).startsWith("设备名称"));
        idleFor(1.5);
        return bind;
    }

    private static DeviceBindActivity scanned(MyDeviceActivity list, String qr) {
        // Bluetooth is switched off after bluetoothOn() so that the guide has to ask for it. The
        // adapter is switched on before the request is answered, as the system would do after the
        // user agrees.
        bluetoothOn();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        click(list, R.id.tv_add_device);
        AddDeviceActivity add = open(AddDeviceActivity.class);
        click(add, R.id.scan_add);
        Intent prompt = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, prompt.getAction());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(add).receiveResult(prompt, Activity.RESULT_OK, null);
        waitUntil(() -> true);
        Intent scanner = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        // The scanner's answer carries the QR text under codedContent, and the bind page is
        // expected to open next.
        shadowOf(add).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("codedContent", qr));
        return open(DeviceBindActivity.class);
    }

    @Test
    public void deviceIsBoundByItsQrCodeAndListed() {
        user("13960000401", "设备甲");
        String qr = server.putDevice("HC0401", "指夹检测仪", StandInDevice.mac);
        MyDeviceActivity empty = devicesFromHome(MyDeviceActivity.class);
        RecyclerView list = empty.findViewById(R.id.recyclerView);
        // With no device bound, the list shows its empty-state text.
        waitUntil(() -> shows(list, "暂无设备"));

        DeviceBindActivity bind = scan(empty, qr);
        assertEquals("设备名称:\t指夹检测仪", text(bind, R.id.tv_device_name));
        assertEquals("设备编号:\tHC0401", text(bind, R.id.et_device_num));
        // Before binding, the button is labelled for adding the device, and tapping it returns to
        // the device list.
        assertEquals("添加设备", text(bind, R.id.qr_code));
        click(bind, R.id.qr_code);
        MyDeviceActivity mine = open(MyDeviceActivity.class);
        RecyclerView rows = mine.findViewById(R.id.recyclerView);
        waitUntil(() -> shows(rows, "设备名称:\t指夹检测仪"));
        // Row 0 is the only device bound to this account.
        click(row(rows, 0));
        DeviceInfoActivity info = open(DeviceInfoActivity.class);
        assertEquals("设备编号:\tHC0401", text(info, R.id.et_device_num));
        // The bind time begins with a four-digit year that starts with 20.
        assertTrue(text(info, R.id.tv_bind_time).startsWith("绑定时间:\t20"));
    }

    @Test
    public void qrTextThatNamesNoDeviceLeavesTheBindPageWaiting() {
        user("13960001501", "设备丁");
        // The QR text here matches no device the server knows.
        DeviceBindActivity bind = scanned(devicesFromHome(MyDeviceActivity.class), "mailto:help@example.com");
        idleFor(1.5);
        // After 1.5 seconds the button still shows the Bluetooth-connecting label and the page
        // stays open.
        assertEquals("蓝牙连接中…", text(bind, R.id.qr_code));
        assertFalse(bind.isFinishing());
    }

    @Test
    public void someoneElsesDeviceIsRefused() {
        String other = user("13960000501", "设备乙");
        String qr = server.putDevice("HC0501", "他人设备", StandInDevice.mac);
        // The device is bound to another account first, so this user's bind attempt meets a device
        // that is already taken.
        api().createBindDev(other, "HC0501").blockingFirst();
        user("13960000502", "设备丙");
        DeviceBindActivity bind = scan(devicesFromHome(MyDeviceActivity.class), qr);
        click(bind, R.id.qr_code);
        // The refused bind turns the button into a return button and fills device_status with the
        // already-added message.
        waitUntil(() -> "返回".equals(text(bind, R.id.qr_code)));
        assertEquals("该设备已被别人添加，如果是您的设备，请联系客服", text(bind, R.id.device_status));
    }

    @Test
    public void boundDeviceShowsAndSavesItsQrCode() throws Exception {
        String token = user("13960000601", "设备丁");
        String code = server.putDevice("HC0601", "二维码设备", StandInDevice.mac);
        api().createBindDev(token, "HC0601").blockingFirst();
        DeviceInfoActivity info = devicesFromHome(DeviceInfoActivity.class);
        assertEquals("设备名称:\t二维码设备", text(info, R.id.tv_device_name));
        click(info, R.id.qr_code);
        DeviceQRActivity qr = open(DeviceQRActivity.class);
        // The QR extra ends with the server's image path for this device code.
        assertTrue(qr.getIntent().getStringExtra("qr").endsWith("img/qr-HC0601.png"));
        assertEquals("保存相册", text(qr, R.id.qr_code));
        click(qr, R.id.qr_code);
        waitUntil(() -> String.valueOf(lastToast()).startsWith("图片已保存至"));
        // The first file in the public Pictures directory is taken to be the saved QR image.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        BufferedImage img = ImageIO.read(saved[0]);
        // The image's ARGB pixels are fed to ZXing with UTF-8 as the character set. The decoded
        // text must equal the code putDevice returned, the same text the bind test scans.
        int[] px = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
        assertEquals(code, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(img.getWidth(), img.getHeight(), px))),
                Map.of(DecodeHintType.CHARACTER_SET, "UTF-8")).getText());
        click(qr, R.id.unBindDev);
        // Unbinding from the QR page finishes that page.
        assertTrue(qr.isFinishing());
    }

    @Test
    public void deviceDetailUnbindsThatDeviceOnly() {
        String other = user("13960000702", "设备己");
        server.putDevice("HC0703", "他人设备", StandInDevice.mac);
        api().createBindDev(other, "HC0703").blockingFirst();
        String token = user("13960000701", "设备戊");
        server.putDevice("HC0701", "留下设备", StandInDevice.mac);
        server.putDevice("HC0702", "解绑设备", StandInDevice.mac);
        api().createBindDev(token, "HC0701").blockingFirst();
        api().createBindDev(token, "HC0702").blockingFirst();
        // Unbinding the other account's device with this token is refused with the not-found
        // message, and that binding stays.
        assertEquals("设备不存在或验证码错误", api().createUnBindDev("", token, "HC0703").blockingFirst().getMessage());

        DeviceInfoActivity info = devicesFromHome(DeviceInfoActivity.class);
        // The test does not fix which device the detail screen shows, so it reads the code from
        // the screen and keeps the other one. For example, if HC0702 is shown, HC0701 is kept.
        String gone = text(info, R.id.et_device_num).replace("设备编号:\t", "");
        String kept = gone.equals("HC0701") ? "HC0702" : "HC0701";
        click(info, R.id.unBindDev);
        MyDeviceActivity mine = open(MyDeviceActivity.class);
        // After unbinding, the detail screen finishes and the device list opens in its place.
        assertTrue(info.isFinishing());
        RecyclerView rows = mine.findViewById(R.id.recyclerView);
        waitUntil(() -> shows(rows, "设备编号:\t" + kept));
        assertFalse(shows(rows, "设备编号:\t" + gone));
        // The server keeps only the other device for this user, while the other account still has
        // its single device.
        List<MyDevice> left = api().getUserEqList("zh", token).blockingFirst().getData().getList();
        assertEquals(1, left.size());
        assertEquals(kept, left.get(0).getCode());
        assertEquals(1, api().getUserEqList("zh", other).blockingFirst().getData().getList().size());
    }
}
