/*
 * Drives one Bluetooth LE device through a check sequence with FastBle: it connects, does a
 * handshake, then sends one setting command per queued item, and each command is answered by an
 * uploaded measurement that is verified, acknowledged and appended to a file. Commands are hex
 * strings written to one fixed characteristic. Incoming notifications go to
 * onDownDeviceReturnData, which buffers them until a whole packet is present and then dispatches
 * on byte 8. Progress lives in BleDataHolder, whose queue head is the item being measured; it is
 * removed only after that item's data is written, and the next setting follows one second later.
 * Outcomes reach one OnCheckStateChangeListener and one BLEConnListener, and both are dropped when
 * the queue runs empty.
 */
package com.velvelor.aihealthapp.app.ble.service;

import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.velvelor.aihealthapp.app.ble.c.BState;
import com.velvelor.aihealthapp.app.ble.c.BleCodeHelper;
import com.velvelor.aihealthapp.app.ble.c.BleDataHolder;
import com.velvelor.aihealthapp.app.ble.utils.BluetoothUtils;
import com.velvelor.aihealthapp.app.common.FilePaths;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.modle.bean.HealthCheck;
import com.velvelor.aihealthapp.modle.event.EventDevDisconnect;
import com.velvelor.aihealthapp.modle.event.EventErrprBack;
import com.velvelor.aihealthapp.modle.event.EventIsChecking;
import com.wudi.me.utils.code.FileIOUtils;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.simple.eventbus.EventBus;

/**
 * Tag: [检测流程]
 * <p>
 * Ps: 蓝牙交互的流程处理类
 * 〇: 连接蓝牙(connBle)
 * ①: 握手完成 -
 * ②: 发送设置指令 -
 * ③: 数据处理 -
 */

public class BLEHandler {

    private static final String TAG = "BLEHandler";

    // 保存BleDevice
    private static volatile BleDevice mBleDevice;
    // 保存设备地址
    private static volatile String mAddress;
    private BLEConnListener connListener;   // 蓝牙连接监听器

    /**
     * Only the four GATT callbacks in connBle write these flags. They are volatile so that threads
     * other than the callback thread see the latest values.
     */
    private volatile boolean isConnecting = false;
    private volatile boolean isConnected = false;

    /**
     * Holds the device from the last onConnectSuccess. It is null until the first success, and
     * nothing in this class clears it on disconnect, so writeData keeps targeting it afterwards.
     */
    public static synchronized BleDevice getBleDevice() {
        return mBleDevice;
    }

    /**
     * Stored for other callers. connBle uses its own address argument and does not read this
     * field.
     */
    public static void setMacAddress(String address) {
        BLEHandler.mAddress = address;
    }

    public static String getMacAddress() {
        return mAddress;
    }

    /**
     * Reflects only the callbacks of the latest connect, which is why connBle also asks BleManager
     * before it trusts this flag.
     */
    public boolean isBleConnected() {
        return isConnected;
    }

    public boolean isBleConnecting() {
        return isConnecting;
    }

    /**
     * [连接蓝牙]
     */
    public synchronized void connBle(String address, BLEConnListener listener) {

        // The listener is replaced before any check, so every outcome, including the early
        // returns, goes to the new listener. The callbacks below read the field when they fire, so
        // a later connBle or removeConnListener changes who hears them.
        this.connListener = listener;

        // 如果已经连接过了
        if (isBleConnected() && BleManager.getInstance().isConnected(address)) {
            // Status 1 means the device was already connected and no new connection was made. A
            // fresh connection reports status 2 from onConnectSuccess.
            connListener.connected(1);
            return;
        }

        // 如果地址错误
        if (!BluetoothUtils.checkBluetoothAddress(address)) {
            if (ApiConstants.isDebug)
                Log.e(TAG, "connBle: checkBluetoothAddress");
            // Error code 1 marks a rejected address. Code 2 is used for failures reported by the
            // library.
            connListener.connectFailed(1, "mac地址错误");
            return;
        }

        // 取消连接前一个设备
        if (getBleDevice() != null) {
            // The old device's callback is removed before it is disconnected. Its disconnect
            // therefore cannot run the onDisConnected below, which would post the disconnect event
            // and reset the flags now shared with the new connection.
            BleManager.getInstance().removeConnectGattCallback(getBleDevice());
            BleManager.getInstance().disconnect(getBleDevice());
        }

        // 蓝牙连接回调
        BleManager.getInstance().connect(address, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                if (ApiConstants.isDebug)
                    Log.e(TAG, "onStartConnect: 开始连接蓝牙,,mac : " + address);

                // The flags only move from connecting to connected inside onConnectSuccess, so
                // isBleConnected stays false for the whole attempt.
                isConnecting = true;
                isConnected = false;
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                if (ApiConstants.isDebug)
                    Log.e(TAG, "onConnectFail: 蓝牙连接失败,,mac : " + bleDevice.getMac() + ",,,errInfo: " + exception.getDescription());
                isConnecting = false;
                isConnected = false;

                if (connListener != null)
                    connListener.connectFailed(2, "" + exception.getDescription());
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                if (ApiConstants.isDebug)
                    Log.e(TAG, "onConnectSuccess: 蓝牙连接成功,,mac :  " + bleDevice.getMac() + ",,,name: " + bleDevice.getName());
                isConnecting = false;
                isConnected = true;
                // Storing the device here is what makes the device that writeData and the
                // handshake and setting commands write to.
                mBleDevice = bleDevice;
                // 连接成功
                if (connListener != null) connListener.connected(2);
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                if (ApiConstants.isDebug)
                    Log.e(TAG, "onDisConnected: 蓝牙断开连接,,mac :" + bleDevice.getMac());
                // 蓝牙断开连接广播
                EventBus.getDefault().post(new EventDevDisconnect(), "event__dev_discon");
                isConnecting = false;
                isConnected = false;

                if (connListener != null) connListener.disconnected();
            }
        });
    }

    /**
     * [释放监听器]
     */
    public void removeConnListener() {
        // Only detaches this handler's GATT callback from the current device and does not
        // disconnect. The link can stay up, but its later events no longer reach this class.
        if (this.connListener != null)
            this.connListener = null;

        if (getBleDevice() != null) {
            BleManager.getInstance().removeConnectGattCallback(getBleDevice());
        }
    }

    /**
     * [发送握手指令]
     */
    public void sendShakeHandsOr() {

        // A successful write is only logged. The real handshake result arrives later as a reply
        // packet handled in onShakeHandsReturnDeal, and here only a failed write reports
        // onShakeHandsFail.
        String codes = BleCodeHelper.getShakeHandsCodes();

        if (ApiConstants.isDebug)
            Log.e(TAG, "sendShakeHandsOr: 发送握手指令-->codes: " + codes);

        writeData(codes, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                String result = HexUtil.formatHexString(justWrite).toUpperCase();
                if (ApiConstants.isDebug)
                    Log.e(TAG, "onWriteSuccess: 发送握手指令成功 :: writeData,,success,,,result-->current: "
                            + String.valueOf(current) + ",,,total: " + String.valueOf(total) + ",,,justWrite: " + result);
            }

            @Override
            public void onWriteFailure(BleException exception) {
                if (ApiConstants.isDebug)
                    Log.e(TAG, "onWriteFailure: 发送握手指令失败 ...errInfo -- > " + exception.getDescription());

                if (listener != null) listener.onShakeHandsFail();
            }
        });
    }

    /**
     * [发送设置指令]
     */
    public void sendSettingOr() {

        // The queue head is read but not removed here. Removal happens in startNextCheckCode once
        // the item's data is on disk, which then schedules this method again.
        LinkedList<HealthCheck.DataBean.ItemsBean> items = BleDataHolder.getHolderItems();
        if (items == null || items.size() == 0) {
            if (ApiConstants.isDebug)
                Log.e(TAG, "sendSettingOr: 所有检测指令发送和写入完成!!!");
            // An empty or missing queue ends the run: progress 100, onFinished, then
            // releaseOnFinished drops both listeners, so later events reach neither of them.
            if (listener != null) {
                listener.onProgressUpdate(100);
                listener.onFinished();
            }
            releaseOnFinished();
            return;
        }

        HealthCheck.DataBean.ItemsBean first = items.getFirst();
        if (ApiConstants.isDebug)
            Log.e(TAG, "sendSettingOr: 剩余items!!!" + String.valueOf(items.size()));

        // Progress is taken before the head item is sent, so it counts finished items only. When
        // the total is 0, onCheckItemsIsZero fires but the setting command is still sent.
        boolean isSucceed = updateProgress(items);
        if (!isSucceed && listener != null) {
            listener.onCheckItemsIsZero();
        }

        String pkgNo = BleDataHolder.getPkgNo();
        // The command is built from the package number and the head item's parameters. The device
        // answers with a setting reply, and if that reply reports success, with an upload packet.
        String codes = BleCodeHelper.getSettingCodes(pkgNo, first.getSystemCode(), first.getCapacity(),
                first.getDutyCycle(), first.getFrequency(), first.getNumberPulses(), first.getVoltage(), first.getNumberSamples());

        if (ApiConstants.isDebug)
            Log.e(TAG, "sendSettingOr: \"设置\"指令--->codes: " + codes);
        writeData(codes, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                String result = HexUtil.formatHexString(justWrite).toUpperCase();
                if (ApiConstants.isDebug)
                    Log.e(TAG, "onWriteSuccess: 发送设置指令成功 :: writeData,,success,,,result-->current: "
                            + String.valueOf(current) + ",,,total: " + String.valueOf(total) + ",,,justWrite: " + result);
            }

            @Override
            public void onWriteFailure(BleException exception) {
                if (ApiConstants.isDebug)
                    Log.e(TAG, "onWriteFailure: 发送设置指令失败 ...errInfo -- > " + exception.getDescription());
                // A failed write interrupts the check with ERR_WRITE_SETTING_CODE. There is no
                // retry, and the queue is not advanced.
                sendErrEvent(BState.ERR_WRITE_SETTING_CODE, "发送设置指令失败");
            }
        });
    }

    private boolean updateProgress(LinkedList<HealthCheck.DataBean.ItemsBean> items) {
        int progress;
        // Example: with a total of 3 and 1 item left, current is 2, 2 / 3 * 100 is 66.67 in float,
        // and the int cast gives 66. With 3 items left the result is 0.
        int total = BleDataHolder.getTotal();
        if (total != 0) {
            int current = total - items.size();
            progress = (int) (current * 1.0f / total * 100f);
            if (listener != null) listener.onProgressUpdate(progress);
            return true;
        } else {
            progress = 100;
            if (listener != null) listener.onProgressUpdate(progress);
            return false;
        }
    }

    /**
     * [发送上传 "成功 / 错误" 指令]
     */
    public void sendUpOrderOnSuccessOrErr(boolean isRight, String idStr) {

        // isRight chooses between the success reply and the error reply. With isRight false, this
        // callback neither writes the file nor moves on to the next item.
        String sumRightWrongCodes = BleCodeHelper.getSumRightWrongCodes(isRight);
        writeData(sumRightWrongCodes, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                String result = HexUtil.formatHexString(justWrite).toUpperCase();
                if (ApiConstants.isDebug)
                    Log.e(TAG, "onWriteSuccess: 上传数据指令发送成功 :: writeData,,success,,,result-->current: "
                            + String.valueOf(current) + ",,,total: " + String.valueOf(total) + ",,,justWrite: " + result);

                // Writes the cached packet only when its id still equals idStr, so a packet cached
                // by a later upload is not written under this acknowledgement.
                if (isRight && TextUtils.equals(BleDataHolder.getTempId(), idStr)) {
                    byte[] data = BleDataHolder.getTempData();// 取出数据
                    writeResult2File(data);
                }
            }

            @Override
            public void onWriteFailure(BleException exception) {
                if (ApiConstants.isDebug)
                    Log.e(TAG, "onWriteFailure: 上传数据指令发送失败 ...errInfo -- > " + exception.getDescription());
                // A failed error reply is only logged. A failed success reply interrupts the check
                // with ERR_WRITE_UP_CODE.
                if (isRight) sendErrEvent(BState.ERR_WRITE_UP_CODE, "上传数据指令发送失败");
            }
        });
    }

    // 发送心跳包指令
    private void sendHeartbeatOr() {
        // The heartbeat write result is only logged, never reported to a listener.
        String codes = BleCodeHelper.getHeartbeatCodes();

        writeData(codes, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                if (ApiConstants.isDebug)
                    Log.e(TAG, "onWriteSuccess: 发送心跳 order success");
            }

            @Override
            public void onWriteFailure(BleException exception) {
                if (ApiConstants.isDebug)
                    Log.e(TAG, "onWriteFailure: 发送心跳 order failed");
            }
        });
    }

    /**
     * [写数据]
     */
    public void writeData(String data, BleWriteCallback writeCallback) {

        // Converts the hex text to bytes and writes it to the fixed service and characteristic
        // UUIDs on the stored device. All outgoing commands in this class pass through here.
        BleManager.getInstance().write(getBleDevice(), "49535343-fe7d-4ae5-8fa9-9fafd205e455", "49535343-1e4d-4bd9-ba61-23c647249616", HexUtil.hexStringToBytes(data), writeCallback);
    }

    /**
     * [将检测结果写入本地文件]
     */
    private synchronized void writeResult2File(byte[] data) {
        try {
            // The queue head must still be the measured item here. That holds because removeFirst
            // runs only in the task started below.
            int numberPulses = BleDataHolder.getHolderItems().getFirst().getNumberPulses();
            int sampleBytesLen = data.length - 24;
            // Example: a 424-byte packet with 100 pulses gives (424 - 24) / (100 * 2) = 2 samples.
            // Zero pulses makes this division throw, and the catch below then ends the sequence.
            int numC = sampleBytesLen / (numberPulses * 2);
            // 测试中...记录采样个数
            String pkgNo = BleDataHolder.getPkgNo();
            // Appends one line per measured item to a file named after the package number in the
            // log directory.
            boolean b = FileIOUtils.writeFileFromString(
                    FilePaths.getLogDirPath() + pkgNo + ".txt",
                    String.valueOf(numC + "\n"), true);

            if (ApiConstants.isDebug)
                Log.e(TAG, "writeResult2File: 记录采样个数: " + String.valueOf(numC) + (b ? " success" : " fail"));

            byte[] dataStep1 = new byte[data.length - 20];
            // Keeps bytes 17 through data.length - 4. Example: a 424-byte packet yields 404 bytes
            // starting at index 17, the same data.length - 20 count that verifyUploadDataLength
            // compared with the length declared in the packet.
            System.arraycopy(data, 17, dataStep1, 0, data.length - 20);

            String dataStr1 = HexUtil.formatHexString(dataStep1);

            if (ApiConstants.isDebug)
                Log.e(TAG, "writeResult2File: 最终写入文件中的数据: " + dataStr1);
            if (ApiConstants.isDebug)
                Log.e(TAG, "writeResult2File: BleDataHolder.getFilePath(): " + BleDataHolder.getFilePath());

            ExecutorService executorService = Executors.newSingleThreadExecutor();
            // The file write runs off the callback thread. startNextCheckCode runs after it
            // whether the write succeeded or not, so a failed write still advances the queue.
            executorService.execute(() -> {

                boolean success = FileIOUtils.writeFileFromBytesByStream(
                        BleDataHolder.getFilePath(),
                        dataStep1, true);

                if (ApiConstants.isDebug)
                    Log.e(TAG, "writeResult2File: BleHandler ::" + "检测结果写入文件 : " + (success ? "成功!!!!" : "失败!!!"));

                if (ApiConstants.isDebug)
                    Log.e(TAG, "writeResult2File: BleHandler ::" + "文件地址:" + BleDataHolder.getFilePath());

                startNextCheckCode(); // 检测下一条指令
            });
            // shutdown does not cancel the task already submitted. It only stops this one-use
            // executor from accepting more.
            executorService.shutdown();

        } catch (Exception e) {
            // Any exception before execute, such as an empty queue, zero pulses or a too-short
            // packet, is only logged. No item is removed and no further setting is sent.
            if (ApiConstants.isDebug)
                Log.e(TAG, "writeResult2File: 写入文件失败: " + e.getMessage());
        }
    }

    // Handler
    private Handler handler = new Handler();

    /**
     * [开始下一条检测指令]
     */
    private synchronized void startNextCheckCode() {
        // Drops the item whose data was just stored, then sends the next setting after 1000 ms on
        // the handler's thread.
        BleDataHolder.getHolderItems().removeFirst();
        handler.postDelayed(this::sendSettingOr, 1000);// 下一条指令
    }

    // 接受下位机返回数据
    public void onDownDeviceReturnData(byte[] data) {
        // 判空
        if (BleCodeHelper.checkByteArrayIsNull(data)) {
            // Empty input interrupts the check with ERR_RETURN_DATA_NULL rather than being
            // ignored.
            sendErrEvent(BState.ERR_RETURN_DATA_NULL, "data无效");
            return;
        }

        String resultStr = TextUtils.isEmpty(HexUtil.formatHexString(data)) ? ""
                : HexUtil.formatHexString(data).toUpperCase();

        if (ApiConstants.isDebug)
            Log.e(TAG, "onDownDeviceReturnData: 接收数据::notify_change: " + resultStr);

        // 新的数据包开头: 清除容器中的数据
        if (!TextUtils.isEmpty(resultStr) && resultStr.contains("CACA")) {
            BleCodeHelper.clearHolderData();
        }

        BleCodeHelper.holderData(resultStr);
        resultStr = BleCodeHelper.getHolderData();

        // Parsing waits until the buffered text holds both markers. The buffer is not emptied
        // after parsing; only the next chunk with the start marker clears it.
        if (!TextUtils.isEmpty(resultStr) && resultStr.contains("CACA") && resultStr.contains("A5A5")) {
            dealReturnData();
        }
    }

    // 处理返回来的完整数据
    private synchronized void dealReturnData() {

        if (ApiConstants.isDebug)
            Log.e(TAG, "dealReturnData: BleCodeHelper.getHolderData()=" + BleCodeHelper.getHolderData());
        byte[] data = HexUtil.hexStringToBytes(BleCodeHelper.getHolderData());

        if (BleCodeHelper.checkByteArrayIsNull(data)) {
            sendErrEvent(BState.ERR_RETURN_DATA_NULL, "data无效");
            return;
        }

        // Packets too short to hold byte 8 are dropped without any event.
        if (BleCodeHelper.checkByteArrayIsOutOfIndex(data, 8)) return;

        // Byte 8 is the command code. Codes not listed below fall to default and are dropped.
        byte result = data[8];
        switch (result) {
            case Constants.BLE_UP_CODE_ORDER_SHAKE_HANDS_INT:
                if (ApiConstants.isDebug)
                    Log.e(TAG, "dealReturnData: 一条完整数据,,,握手成功");
                // 确保已经进入到检测页面才去发送事件
                if (BleDataHolder.getIsChecking()) {
                    if (ApiConstants.isDebug)
                        Log.e(TAG, "dealReturnData: 已经进入检测页面");
                    EventBus.getDefault().post(new EventIsChecking(), "event_ble_is_checking");
                }
                // 处理握手数据返回信息
                onShakeHandsReturnDeal(data);
                break;// 握手
            case Constants.BLE_UP_CODE_ORDER_SETTING_INT:
                // 设置成功
                if (ApiConstants.isDebug)
                    Log.e(TAG, "dealReturnData: 一条完整数据,,,设置成功");
                onSettingConfigReturnDeal(data);
                break;// 设置
            case Constants.BLE_UP_CODE_ORDER_ERR_INT:
                if (ApiConstants.isDebug) {
                    Log.e(TAG, "dealReturnData: data[8]=" + data[8]);
                    Log.e(TAG, "dealReturnData: 一条完整数据,,,发生big错误");
                }
                onOccurBigErr(data);
                break;// big错误
            case Constants.BLE_UP_CODE_ORDER_DATA_UPLOAD_INT:
                if (ApiConstants.isDebug)
                    Log.e(TAG, "dealReturnData: 一条完整数据,,,上传成功   ::   下位机(手机) 进入检测流程 data[8] == 0x21");
                onUpLoadReturnDeal(data);
                break;// 上传
            default:
                break;
        }
    }

    // 处理握手成功还是失败的返回接口 [规则]
    private synchronized void onShakeHandsReturnDeal(byte[] bytes) {
        // BleCodeHelper.isFoxRight decides, for the handshake code, whether the reply counts as
        // success or failure.
        if (BleCodeHelper.isFoxRight(bytes, Constants.BLE_UP_CODE_ORDER_SHAKE_HANDS_INT)) {
            // 握手成功
            if (ApiConstants.isDebug)
                Log.e(TAG, "onShakeHandsReturnDeal: 握手成功");
            if (listener != null) listener.onShakeHandsSuccess();
        } else {
            // 握手失败... 校验和err
            if (ApiConstants.isDebug)
                Log.e(TAG, "onShakeHandsReturnDeal: 握手失败 , 校验和err");
            if (listener != null) listener.onShakeHandsFail();
        }
    }

    // 处理心跳成功还是失败的返回处理结果
    private synchronized void onHeartbeatReturnDeal(byte[] bytes) {
        // A heartbeat reply is answered with a new heartbeat whether or not it passes isFoxRight.
        if (BleCodeHelper.isFoxRight(bytes, Constants.BLE_UP_CODE_ORDER_HEARTBEAT_INT)) {
            // 心跳包数据Right
            if (ApiConstants.isDebug)
                Log.e(TAG, "onHeartbeatReturnDeal: 心跳包数据Right");
        } else {
            // 心跳包数据Wrong.. 校验和err
            if (ApiConstants.isDebug)
                Log.e(TAG, "onHeartbeatReturnDeal: 心跳包数据Wrong , 校验和err");

        }
        sendHeartbeatOr();  // handle callback
    }

    // 处理设置成功还是失败
    private synchronized void onSettingConfigReturnDeal(byte[] data) {
        if (BleCodeHelper.isFoxRight(data, Constants.BLE_UP_CODE_ORDER_SETTING_INT)) {
            // Bytes 9 and 10 carry the result and the error detail. A short packet is only logged,
            // which leaves the sequence waiting.
            if (BleCodeHelper.checkByteArrayIsOutOfIndex(data, 9)
                    || BleCodeHelper.checkByteArrayIsOutOfIndex(data, 10)) {
                if (ApiConstants.isDebug)
                    Log.e(TAG, "onSettingConfigReturnDeal: 返回 \"设置\" 指令的数组,取byte[9]或者byte[10] 数组越界!!!");
                return;
            }
            dealSettingResult(data[9], data[10]);    // handle callback
        } else {
            if (ApiConstants.isDebug)
                Log.e(TAG, "onSettingConfigReturnDeal: 校验数据不正确");
        }
    }

    // 处理发送设置指令后的结果
    private synchronized void dealSettingResult(byte code1, byte code2) {

        if (ApiConstants.isDebug)
            Log.e(TAG, "dealSettingResult: code1=" + code1 + ",code2=" + code2);

        // On code 0x00 nothing is sent. The sequence continues only when the device's upload
        // packet arrives.
        switch (code1) {
            case 0x00:
                if (ApiConstants.isDebug)
                    Log.e(TAG, "dealSettingResult: 设置指令成功!!!");
                break; // 设置指令成功!!!
            case 0x01:
                if (ApiConstants.isDebug)
                    Log.e(TAG, "dealSettingResult: 设置指令失败!");
                dealSettingErr(code2);
                break;        // 设置指令失败!
            default:
                if (ApiConstants.isDebug)
                    Log.e(TAG, "dealSettingResult: 设置指令成功/失败 , undefine!!!");
                // Any result byte other than 0x00 or 0x01 interrupts the check with
                // ERR_SETTING_RETURN_VER.
                sendErrEvent(BState.ERR_SETTING_RETURN_VER, "校验数据不正确");
                break;// undefine
        }
    }

    // 处理设置指令发送失败的结果
    private synchronized void dealSettingErr(byte code2) {
        String errInfo;
        // Every detail byte, including unknown ones, ends in an ERR_SETTING_RETURN_DUE_TO_DEVICE
        // interrupt.
        switch (code2) {
            case 0x01:
                if (ApiConstants.isDebug)
                    Log.e(TAG, "dealSettingErr: 设置指令失败:设备忙!");
                errInfo = "短路或短路";
                break;                     // 设备忙
            case 0x02:
                if (ApiConstants.isDebug)
                    Log.e(TAG, "dealSettingErr: 设置指令失败: 命令错误!");
                errInfo = "短路或短路";
                break;                     // 命令错误!
            case 0x03:
                if (ApiConstants.isDebug)
                    Log.e(TAG, "dealSettingErr: 设置指令失败: Flash写入错误!");
                errInfo = "短路或短路";
                break;                     // Flash写入错误!
            default:
                if (ApiConstants.isDebug)
                    Log.e(TAG, "dealSettingErr: ");
                errInfo = "短路或短路";
                break;
        }
        sendErrEvent(BState.ERR_SETTING_RETURN_DUE_TO_DEVICE, errInfo);   // handle callback
    }

    /**
     * 上传指令返回的数据分析
     */
    private synchronized void onUpLoadReturnDeal(byte[] data) {

        String idStr = null;

        try {
            byte[] dataId = new byte[4];

            // The item id is bytes 17 to 20. A packet shorter than 21 bytes makes arraycopy throw,
            // idStr stays null, and the method returns without any reply to the device.
            System.arraycopy(data, 17, dataId, 0, 4);

            idStr = HexUtil.formatHexString(dataId);
        } catch (Exception e) {
        }

        if (TextUtils.isEmpty(idStr)) {
            if (ApiConstants.isDebug)
                Log.e(TAG, "onUpLoadReturnDeal: 从 \"检测数据\" 中获取指标Id的时候未获取到!!!");
            return;
        }

        // 对上传的数据做一个缓存处理<相关信息>
        BleDataHolder.setTempData(idStr, data);

        // The packet is cached under its id before it is checked. sendUpOrderOnSuccessOrErr later
        // writes that cache once the success reply is sent.
        verifyUploadDataLength(data, idStr);
    }

    /**
     * 校验上传的数据数组 和原始长度
     */
    private synchronized void verifyUploadDataLength(byte[] data, String idStr) {
        String originLength = null, realLength = null;

        try {

            byte[] bytes = new byte[2];// 原始长度
            // Bytes 15 and 16 hold the length declared by the device, formatted as hex text.
            bytes[0] = data[15];
            bytes[1] = data[16];
            originLength = HexUtil.formatHexString(bytes);

            if (ApiConstants.isDebug)
                Log.e(TAG, "verifyUploadDataLength: originLength=" + originLength);

            // Example: a 424-byte packet gives 404, which Integer.toHexString renders as "194"
            // before HexUtil.getFineHexStr adjusts it. The declared and actual lengths must then
            // match as text.
            realLength = HexUtil.getFineHexStr(Integer.toHexString(data.length - 20), 2);// 实际长度

            if (ApiConstants.isDebug)
                Log.e(TAG, "verifyUploadDataLength: realLength=" + realLength);
        } catch (Exception e) {
            if (ApiConstants.isDebug)
                Log.e(TAG, "verifyUploadDataLength: " + e.getMessage());
        }

        // If formatting threw, a length stays null and the method returns silently, without
        // sending a success or error reply.
        if (TextUtils.isEmpty(originLength) || TextUtils.isEmpty(realLength)) {
            if (ApiConstants.isDebug)
                Log.e(TAG, "verifyUploadDataLength: 数据上传: 校验 原始/实际 数组长度的时候长度为null");
            return;
        }

        if (TextUtils.equals(originLength, realLength)) {
            // 比较Data校验和
            verifyUploadDataSum(data, idStr);
        } else {
            // 长度不对...<仍然发送一个错误态>
            if (ApiConstants.isDebug)
                Log.e(TAG, "verifyUploadDataLength: 数据上传: data长度校验失败! 并发送错误指令");

            // A length mismatch sends the error reply, so the packet is neither written nor
            // advanced past.
            sendUpOrderOnSuccessOrErr(false, idStr);
        }
    }

    /**
     * 对返回数据[单一]的校验和
     */
    private synchronized void verifyUploadDataSum(byte[] data, String idStr) {

        // The checksum test decides between the success reply, which leads to the file write and
        // the next item, and the error reply.
        if (BleCodeHelper.isFoxRight(data, Constants.BLE_UP_CODE_ORDER_DATA_UPLOAD_INT)) {
            // Data校验和成功

            // 发送成功的 指令...
            sendUpOrderOnSuccessOrErr(true, idStr);

            if (ApiConstants.isDebug)
                Log.e(TAG, "verifyUploadDataSum: 数据上传: data和校验成功!并且发送成功的指令");
        } else {
            // Data校验和失败

            // 发送失败的 指令...
            sendUpOrderOnSuccessOrErr(false, idStr);

            if (ApiConstants.isDebug)
                Log.e(TAG, "verifyUploadDataSum: 数据上传: data和校验失败!并且发送错误的指令");
        }
    }

    // 处理big错误
    private synchronized void onOccurBigErr(byte[] data) {

        // With a passing checksum but no byte 10, a generic device error is sent and the method
        // returns before the shared send below.
        if (BleCodeHelper.isFoxRight(data, Constants.BLE_UP_CODE_ORDER_ERR_INT)) {
            // 检测异常 bigErr
            if (BleCodeHelper.checkByteArrayIsOutOfIndex(data, 10)) {
                if (ApiConstants.isDebug)
                    Log.e(TAG, "onOccurBigErr: 检测异常 bigErr: 获取byte[10]数组越界!!!");
                sendErrEvent(BState.ERR_BIG_HAPPENED, "设备错误,可能原因, 人体未连接, 短路");
                return;
            }
            dealDiffErr(data[10]); // 处理big错误
        } else {
            if (ApiConstants.isDebug)
                Log.e(TAG, "onOccurBigErr: 检测异常，校验和错误");
            errInfo = "检测异常，校验和错误";
        }
        // errInfo is the field set by dealDiffErr, or the checksum text when the check fails.
        sendErrEvent(BState.ERR_BIG_HAPPENED, "" + errInfo);
    }

    /**
     * 处理big错误
     */
    String errInfo;

    /**
     * Sets the shared errInfo field from byte 10: codes 0x01 and 0x02 get their own texts and any
     * other code gets a generic one. onOccurBigErr reads the field straight after this call.
     */
    private synchronized void dealDiffErr(byte errCode) {
        switch (errCode) {
            case 0x01:
                if (ApiConstants.isDebug)
                    Log.e(TAG, "dealDiffErr: 检测异常，检测内阻太大，断路");
                errInfo = "断路";
                break;                     // 检测内阻太大，断路
            case 0x02:
                if (ApiConstants.isDebug)
                    Log.e(TAG, "dealDiffErr: 检测异常，检测内阻太小，短路");
                errInfo = "短路";
                break;                     // 检测内阻太小，短路
            default:
                errInfo = "检测异常，undefine";
                break;
        }
        // A valid 0x19 packet is reported twice: by this EventBus event, then by
        // sendErrEvent(BState.ERR_BIG_HAPPENED) in onOccurBigErr.
        EventBus.getDefault().post(new EventErrprBack(errInfo), "event_ble_error_finish");
    }

    /**
     * [ERROR! handle]
     */
    private synchronized void sendErrEvent(int errCode, String errInfo) {
        // Every interrupt in this class goes through here, and it is dropped once the listener has
        // been released.
        if (listener != null) listener.onCheckInterrupt(errCode, errInfo);
    }

    /**
     * [事件监听相关]
     */
    // 设置监听状态...
    private OnCheckStateChangeListener listener;

    /**
     * Callbacks for the check sequence. They can fire on the GATT callback thread, the
     * file-writing thread or the handler's thread, depending on the step.
     */
    public interface OnCheckStateChangeListener {
        // 握手成功
        void onShakeHandsSuccess();

        // 握手失败
        void onShakeHandsFail();

        // 进度...
        void onProgressUpdate(int percent);

        // items为空
        void onCheckItemsIsZero();

        // 完成
        void onFinished();

        // 检测中断
        void onCheckInterrupt(int errCode, String error);
    }

    /**
     * One listener at a time. A new one replaces the old, and the old gets no further calls.
     */
    public void setOnCheckStateChangeListener(OnCheckStateChangeListener stateChangeListener) {
        this.listener = stateChangeListener;
    }

    /**
     * [ set Null == clean event or callback ]
     */
    public void removeOnCheckStateChangeListener() {
        // Also drops the connection listener and detaches the GATT callback, so one call silences
        // both channels.
        if (this.listener != null) this.listener = null;

        // Remove connListener
        removeConnListener();
    }

    /**
     * Called when the item queue is empty. It is the same full release as
     * removeOnCheckStateChangeListener.
     */
    public void releaseOnFinished() {
        // Remove onCheckStateChangeListener
        removeOnCheckStateChangeListener();
    }

    // <L -------------- Singleton --------------->
    private volatile static BLEHandler INSTANCE;

    /**
     * Double-checked locking. The volatile field makes a second thread see a fully built instance,
     * including its handler.
     */
    public static BLEHandler getInstance() {
        if (INSTANCE == null) {
            synchronized (BLEHandler.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BLEHandler();
                }
            }
        }
        return INSTANCE;
    }
    // <F -------------- Singleton --------------->

    // <L -------------- Listener --------------->

    /**
     * BLEHandler的连接状态改变监听器
     */
    public interface BLEConnListener {
        /**
         * errCode 1 means the address was rejected before connecting; 2 means the library reported
         * a failure, with its description.
         */
        void connectFailed(int errCode, String errInfo);

        /**
         * status 1 means the device was already connected; 2 means a new connection just
         * succeeded.
         */
        void connected(int status);

        /**
         * Called from onDisConnected after the disconnect event is posted, and only while this
         * handler's GATT callback is still attached.
         */
        void disconnected();
    }

    // <F -------------- Listener --------------->
}
