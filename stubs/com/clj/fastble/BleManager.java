// Stand-in for FastBle's BleManager (com.clj.fastble), which no registry serves. There is no radio: the one
// device in reach is the stand-in measuring device (com.clj.fastble.standin.StandInDevice), found at the
// address StandInDevice.mac; a connect to any other address times out after 10 s.
// As with FastBle, callbacks come on the main thread, a write goes out in packets of at most 20 bytes (each
// sent when the one before succeeded, with onWriteSuccess per packet), and the device's notifications reach
// the BleNotifyCallback subscribed to its characteristic. Needs no init.
package com.clj.fastble;

import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.standin.StandInDevice;

import java.util.Arrays;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();
    private static final int PACKET_SIZE = 20;
    private static final long CONNECT_MILLIS = 300;
    private static final long CONNECT_TIMEOUT_MILLIS = 10000;
    private static final String NOT_CONNECTED = "This device not connect!";

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile Object attempt;               // the latest connect; an older or cancelled one reports nothing
    private volatile BleGattCallback gattCallback;
    private volatile BleDevice device;             // the linked device
    private volatile StandInDevice peer;           // its far end, null when not linked
    private volatile BleNotifyCallback notifyCallback;

    private final StandInDevice.Link link = new StandInDevice.Link() {
        @Override
        public void toPhone(StandInDevice from, byte[] value) {
            BleNotifyCallback callback = notifyCallback;
            if (from == peer && callback != null) {
                callback.onCharacteristicChanged(value);
            }
        }
    };

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void connect(String mac, BleGattCallback callback) {
        Object thisAttempt = new Object();
        attempt = thisAttempt;
        gattCallback = callback;
        // No check is made that Bluetooth is on, whereas FastBle fails the connect at once with
        // "Bluetooth not enable!" when the adapter is off.
        callback.onStartConnect();
        boolean inReach = StandInDevice.answersTo(mac);
        main.postDelayed(() -> {
            if (attempt != thisAttempt) {
                return;
            }
            attempt = null;
            BleGattCallback current = gattCallback;
            if (!inReach || !StandInDevice.answersTo(mac)) {
                if (current != null) {
                    // FastBle reports this as its TimeoutException subclass; the stub passes a
                    // BleException itself that carries only the same message, so an instanceof
                    // test for the subclass is false.
                    current.onConnectFail(new BleDevice(mac, null), new BleException("Timeout Exception Occurred!"));
                }
                return;
            }
            if (peer == null) {
                device = new BleDevice(StandInDevice.mac, StandInDevice.name);
                notifyCallback = null;
                peer = new StandInDevice(link);
            }
            if (current != null) {
                // FastBle passes the connected BluetoothGatt and the GATT status here; the stub
                // has no GATT and passes null and 0, as onDisConnected does below.
                current.onConnectSuccess(device, null, 0);
            }
        }, inReach ? CONNECT_MILLIS : CONNECT_TIMEOUT_MILLIS);
    }

    public boolean isConnected(String mac) {
        BleDevice linked = device;
        return peer != null && linked != null && linked.getMac().equalsIgnoreCase(mac);
    }

    public boolean isConnected(BleDevice bleDevice) {
        return bleDevice != null && isConnected(bleDevice.getMac());
    }

    public void disconnect(BleDevice bleDevice) {
        if (isConnected(bleDevice)) {
            dropLink();
        }
    }

    /** Later connection events of the device are no longer reported; the link itself stays. */
    public void removeConnectGattCallback(BleDevice bleDevice) {
        // The argument is ignored, so the one stored callback is cleared whatever device is named,
        // while FastBle clears only the callback of that device's connection.
        gattCallback = null;
    }

    public void notify(BleDevice bleDevice, String serviceUuid, String notifyUuid, BleNotifyCallback callback) {
        String problem = check(bleDevice, serviceUuid, notifyUuid, "notify");
        if (problem != null) {
            callback.onNotifyFailure(new BleException(problem));
            return;
        }
        notifyCallback = callback;
        StandInDevice to = peer;
        main.post(() -> {
            if (peer == to && notifyCallback == callback) {
                callback.onNotifySuccess();
            }
        });
    }

    public boolean stopNotify(BleDevice bleDevice, String serviceUuid, String notifyUuid) {
        boolean subscribed = check(bleDevice, serviceUuid, notifyUuid, "notify") == null && notifyCallback != null;
        if (subscribed) {
            notifyCallback = null;
        }
        return subscribed;
    }

    public void write(BleDevice bleDevice, String serviceUuid, String writeUuid, byte[] data, BleWriteCallback callback) {
        if (data == null || data.length == 0) {
            callback.onWriteFailure(new BleException("data is Null!"));
            return;
        }
        String problem = check(bleDevice, serviceUuid, writeUuid, "write");
        if (problem != null) {
            callback.onWriteFailure(new BleException(problem));
            return;
        }
        sendPacket(peer, data, 0, callback);
    }

    private void sendPacket(StandInDevice to, byte[] data, int index, BleWriteCallback callback) {
        main.post(() -> {
            if (peer != to) {
                callback.onWriteFailure(new BleException(NOT_CONNECTED));
                return;
            }
            int from = index * PACKET_SIZE;
            byte[] packet = Arrays.copyOfRange(data, from, Math.min(data.length, from + PACKET_SIZE));
            to.receive(packet);
            callback.onWriteSuccess(index + 1, (data.length + PACKET_SIZE - 1) / PACKET_SIZE, packet);
            if (from + PACKET_SIZE < data.length) {
                sendPacket(to, data, index + 1, callback);
            }
        });
    }

    private String check(BleDevice bleDevice, String serviceUuid, String characteristicUuid, String use) {
        if (!isConnected(bleDevice)) {
            return NOT_CONNECTED;
        }
        if (!StandInDevice.SERVICE_UUID.equalsIgnoreCase(serviceUuid)
                || !StandInDevice.CHARACTERISTIC_UUID.equalsIgnoreCase(characteristicUuid)) {
            return "this characteristic not support " + use + "!";
        }
        return null;
    }

    private void dropLink() {
        BleDevice gone = device;
        BleGattCallback callback = gattCallback;
        peer = null;
        notifyCallback = null;
        attempt = null;
        main.post(() -> {
            if (callback != null && gattCallback == callback) {
                gattCallback = null;
                callback.onDisConnected(true, gone, null, 0);
            }
        });
    }
}
