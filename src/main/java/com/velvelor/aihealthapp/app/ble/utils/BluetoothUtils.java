/*
 * Checks whether the device can do Bluetooth LE and whether the adapter is on, and prompts the
 * user when either check fails. isSupportBle is the base test; isBleEnable, isBleOk and both
 * checkBluetooth overloads call it before asking about adapter state. When the adapter is off, the
 * checkBluetooth overloads launch the system enable request with BLE_REQ_CODE, so the calling
 * Activity receives the outcome in onActivityResult. The last two helpers validate and build
 * colon-separated MAC address strings.
 */
package com.velvelor.aihealthapp.app.ble.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.utils.SnackBarUtil;
import com.velvelor.aihealthapp.utils.T;

public class BluetoothUtils {
    private static final String TAG = "BluetoothUtils";
    /**
     * Six two-character hex pairs plus five colon separators, e.g. "01:23:AB:CD:EF:45", give
     * exactly 17 characters.
     */
    private static final int ADDRESS_LENGTH = 17;
    /**
     * 打开蓝牙的请求码
     */
    public static final int BLE_REQ_CODE = 100;

    /**
     * 检查设备是否支持蓝牙功能
     *
     * @return
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static boolean isSupportBle(Context context) {
        boolean isSupport = false;
        if (context == null) {
            return false;
        }
        // Both the LE system feature and a non-null adapter are required; a device that reports
        // the feature but yields no adapter still returns false.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            // 获取蓝牙适配器
            BluetoothManager bluetoothMrg = (BluetoothManager) context
                    .getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothMrg.getAdapter() != null) {
                isSupport = true;
            }
            return isSupport;
        }
        return false;
    }

    /**
     * 蓝牙是否开启了
     *
     * @return true开启，false关闭
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static boolean isBleEnable(Context context) {
        if (isSupportBle(context)) {
            BluetoothManager bluetoothMrg = (BluetoothManager) context
                    .getSystemService(Context.BLUETOOTH_SERVICE);
            // The adapter is used without a null check because isSupportBle returning true already
            // required getAdapter() to be non-null.
            return bluetoothMrg.getAdapter().isEnabled();
        }
        return false;
    }

    /**
     * 开启蓝牙
     */
    public static void openBluetooth(Activity act, int reqCode) {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // The system dialog runs asynchronously; the user's answer arrives later in the Activity's
        // onActivityResult with reqCode, not as a return value here.
        act.startActivityForResult(enableBtIntent, reqCode);
    }

    /**
     * 检查蓝牙
     */
    @SuppressLint({"NewApi", "ResourceType"})
    public static boolean checkBluetooth(Activity context) {
        // 是否支持蓝牙
        if (!isSupportBle(context)) {
            SnackBarUtil.showCustomSnack(context, R.string.bluetooth_not_support);
            return false;
        }
        // 是否开启了蓝牙
        if (!isBleEnable(context)) {
            // Returns false even though an enable request was just started, so callers must wait
            // for the result callback before going on.
            BluetoothUtils.openBluetooth(context, BluetoothUtils.BLE_REQ_CODE);
            return false;
        }
        return true;
    }

    /**
     * Same two checks as checkBluetooth but with no message or enable request, so it works with a
     * plain Context.
     */
    @SuppressLint("NewApi")
    public static boolean isBleOk(Context context) {
        if (!isSupportBle(context)) {
            return false;
        }
        if (!isBleEnable(context)) {
            return false;
        }
        return true;
    }

    @SuppressLint("NewApi")
    public static boolean checkBluetooth(Activity context, boolean isToast) {
        // 是否支持蓝牙
        if (!isSupportBle(context)) {
            // Only the unsupported-device message depends on isToast; the enable request below is
            // launched either way.
            if (isToast) {
                showMessage(context, context.getResources().getString(R.string.bluetooth_not_support));
            }
            return false;
        }
        // 是否开启了蓝牙
        if (!isBleEnable(context)) {
            BluetoothUtils.openBluetooth(context, BluetoothUtils.BLE_REQ_CODE);
            return false;
        }
        return true;
    }

    private static void showMessage(Activity activity, @NonNull String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        T.showShort(ApplicationLike.Companion.getMContext(), message);
    }

    /**
     * 检查MAC是否正确
     *
     * @param address
     * @return
     */
    public static boolean checkBluetoothAddress(String address) {
        if (address == null || address.length() != ADDRESS_LENGTH) {
            return false;
        }

        for (int i = 0; i < ADDRESS_LENGTH; i++) {
            char c = address.charAt(i);

            // Position modulo 3 picks the expected character: the first two of each group of three
            // are hex digits, the third is a colon. For "01:23:AB:CD:EF:45", i=2 is ':' and i=3 is
            // '2'; a lowercase "ab" fails because only 'A' to 'F' are accepted.
            switch (i % 3) {
                case 0:
                case 1:
                    if ((c < '0' || c > '9') && (c < 'A' || c > 'F')) {
                        // hex digit, uppercase only
                        return false;
                    }
                    break;
                case 2:
                    if (c != ':') {
                        return false;
                    }
                    break;
            }
        }


        return true;
    }

    /**
     * 在每两个字符之间插入冒号，生成MAC地址格式
     */
    public static String creatBluetooth(String oldMac2) {
        // Null yields an empty string; any other input, including one that already contains
        // colons, is split every two characters.
        if (oldMac2 == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        char[] addressCharArray = oldMac2.toCharArray();
        for (int i = 0; i < addressCharArray.length; i++) {
            builder.append(addressCharArray[i]);
            if (i != addressCharArray.length - 1) {
                // A colon follows each odd index except the last, so "AABBCCDDEEFF" becomes
                // "AA:BB:CC:DD:EE:FF" and an odd-length "ABC" becomes "AB:C".
                if (i % 2 == 1) {
                    builder.append(":");
                }
            }
        }
        return builder.toString();
    }

}
