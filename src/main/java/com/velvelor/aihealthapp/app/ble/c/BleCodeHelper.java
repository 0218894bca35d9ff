/*
 * Builds and checks the hex-string frames exchanged with the Bluetooth device, and buffers
 * incoming chunks. Each outgoing frame is the header 3A3A, then six zero bytes, a command byte
 * that differs per method, an optional payload, a checksum byte from HexUtil.getXor over
 * everything before it, and the trailer A5A5. The frame is returned in uppercase. isFoxRight
 * checks the same layout on received bytes. holderData, getHolderData and clearHolderData share
 * one static buffer, which is appended to, read and then cleared in that order.
 */
package com.velvelor.aihealthapp.app.ble.c;

import android.text.TextUtils;
import android.util.Log;

import com.clj.fastble.utils.HexUtil;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.Constants;
import com.wudi.me.utils.code.LogUtils;

/**
 * <pre>
 *     desc   : 蓝牙交互代码
 * </pre>
 */
public class BleCodeHelper {

    /**
     * Null until the first chunk arrives, and null again after clearHolderData; it is static and
     * unsynchronized, so every caller shares one buffer.
     */
    private static StringBuilder holderData;

    /**
     * 获取握手代码
     *
     * @return String
     */
    public static String getShakeHandsCodes() {

        StringBuilder codes = new StringBuilder();
        codes.append("3A3A");
        codes.append("000000000000");
        codes.append("55");
        // The checksum is computed from the frame built so far, so it must be appended after the
        // payload and before the trailer; isFoxRight expects it third from the end.
        codes.append(HexUtil.getFineHexStr(HexUtil.formatHexString(new byte[]{
                HexUtil.getXor(HexUtil.hexStringToBytes(codes.toString()))}), 1));
        codes.append("A5A5");
        return codes.toString().toUpperCase();
    }

    /**
     * 获取心跳代码
     *
     * @return String
     */
    public static String getHeartbeatCodes() {

        StringBuilder codes = new StringBuilder();
        codes.append("3A3A");
        codes.append("000000000000");
        codes.append("25");
        codes.append("01");
        codes.append(HexUtil.getFineHexStr(HexUtil.formatHexString(new byte[]{
                HexUtil.getXor(HexUtil.hexStringToBytes(codes.toString()))}), 1));
        codes.append("A5A5");
        return codes.toString().toUpperCase();
    }

    /**
     * 获取设置代码
     *
     * @param pkgCode               String(包号)
     * @param checkCode             String(校验码)
     * @param waveFormNumber        int(每包波形数目)
     * @param pulseDutyCycle        int(脉冲占空比)
     * @param pulseFrequency        int(脉冲频率)
     * @param numberOfPulses        int(脉冲数目)
     * @param excitationVoltage     int(激励电压)
     * @param acquisitionPointCount int(采样点数目)
     * @return String
     */
    public static String getSettingCodes(String pkgCode, String checkCode, int waveFormNumber, int pulseDutyCycle, int pulseFrequency, int numberOfPulses, int excitationVoltage, int acquisitionPointCount) {

        StringBuilder codes = new StringBuilder();
        codes.append("3A3A");
        codes.append("000000000000");
        codes.append("11");
        // pkgCode must be a decimal number string, since parseInt throws NumberFormatException
        // otherwise. The value is then written in hex, so "255" becomes ff before padding.
        codes.append(HexUtil.getFineHexStr(Integer.toHexString(Integer.parseInt(pkgCode)), 6));
        // A fixed value 12, written as hex C and padded.
        codes.append(HexUtil.getFineHexStr(Integer.toHexString(12).toUpperCase(), 2));
        codes.append(HexUtil.strTo16(checkCode));
        codes.append(HexUtil.getFineHexStr(Integer.toHexString(waveFormNumber), 1));
        codes.append(HexUtil.getFineHexStr(Integer.toHexString(pulseDutyCycle), 1));
        codes.append(HexUtil.getFineHexStr(Integer.toHexString(pulseFrequency), 2));
        codes.append(HexUtil.getFineHexStr(Integer.toHexString(numberOfPulses), 1));
        codes.append(HexUtil.getFineHexStr(Integer.toHexString(excitationVoltage), 2));
        codes.append(HexUtil.getFineHexStr(Integer.toHexString(acquisitionPointCount), 1));
        codes.append(HexUtil.getFineHexStr(HexUtil.formatHexString(new byte[]{
                HexUtil.getXor(HexUtil.hexStringToBytes(codes.toString()))}), 1));
        codes.append("A5A5");

        String result = codes.toString().toUpperCase();
        // Every setting frame is logged, whatever the debug flag says.
        Log.e("---", "-" + result);
        return result;
    }


    /**
     * 获取16进制字符串，并对其填充成规定位数
     *
     * @param src    int (传进去的int)
     * @param result int (规定的最终结果长度)
     * @return String
     */
    private static String getHexStr(int src, int result) {
        return HexUtil.getFineHexStr(Integer.toHexString(src), result);
    }

    /**
     * 重传请求代码【right true(正确的)||false(错误的)】
     *
     * @param isRight boolean
     * @return String
     */
    public static String getSumRightWrongCodes(boolean isRight) {

        StringBuilder codes = new StringBuilder();
        codes.append("3A3A");
        codes.append("000000000000");
        codes.append("21");
        // A correct sum sends the payload 00 00 and a wrong one sends 01 03; the two frames differ
        // only in these bytes and the checksum.
        if (isRight) {
            codes.append("00");
            codes.append("00");
        } else {
            codes.append("01");
            codes.append("03");
        }
        codes.append(HexUtil.getFineHexStr(HexUtil.formatHexString(new byte[]{
                HexUtil.getXor(HexUtil.hexStringToBytes(codes.toString()))}), 1));
        codes.append("A5A5");
        return codes.toString().toUpperCase();
    }

    /**
     * 分批存放数据
     *
     * @param result String
     */
    public static void holderData(String result) {
        // Creates the buffer lazily, so the first chunk after clearHolderData starts a fresh
        // sequence.
        if (holderData == null) {
            holderData = new StringBuilder();
        }
        holderData.append(result);
    }

    /**
     * 获取分批数据
     *
     * @return String
     */
    public static String getHolderData() {
        // Returns an empty string rather than null when nothing has been buffered.
        return holderData == null ? "" : holderData.toString();
    }

    /**
     * 清空掉内存
     */
    public static void clearHolderData() {
        if (holderData != null) {
            holderData = null;
        }
    }

    /**
     * 【握手，规定包大小中】用来判断设置、上传校验数据时，校验和是否有效
     *
     * @param bytes    bytes
     * @param checkXor 操作类型，用于日志
     * @return boolean
     */
    public static boolean isFoxRight(byte[] bytes, byte checkXor) {

        // Needs at least three bytes: the last two are the trailer and the byte before them is the
        // checksum. For a 12-byte frame, bytes 0 to 8 go to getXor and the result is compared with
        // byte 9. With fewer than three bytes the copy length is negative and the call throws.
        byte[] temp = new byte[bytes.length - 3];
        System.arraycopy(bytes, 0, temp, 0, bytes.length - 3);
        byte bbb = HexUtil.getXor(temp);
        if (bbb == bytes[bytes.length - 3]) {
            if (ApiConstants.isDebug) {
                // checkXor only selects the log label; it has no effect on the result.
                LogUtils.i(TextUtils.concat(getTypeStr(checkXor) + " \u6821\u9a8c\u548c\u6b63\u786e!"));
            }
            return true;
        }
        if (ApiConstants.isDebug) {
            LogUtils.i(TextUtils.concat(getTypeStr(checkXor), " \u6821\u9a8c\u548c\u9519\u8bef!"));
        }
        return false;
    }

    /**
     * 用来打印日志时，区分类型
     *
     * @param b b
     * @return String
     */
    private static String getTypeStr(byte b) {
        String log;
        // The case labels must be compile-time constants that fit in a byte, because the switch is
        // on a byte.
        switch (b) {
            case Constants.BLE_UP_CODE_ORDER_SETTING_INT:
                log = "\"设置\"";
                break;
            case Constants.BLE_UP_CODE_ORDER_HEARTBEAT_INT:
                log = "\"心跳\"";
                break;
            case Constants.BLE_UP_CODE_ORDER_ERR_INT:
                log = "\"err\"";
                break;
            case Constants.BLE_UP_CODE_ORDER_SHAKE_HANDS_INT:
                log = "\"握手\"";
                break;
            case Constants.BLE_UP_CODE_ORDER_DATA_UPLOAD_INT:
                log = "\"上传\"";
                break;
            default:
                log = "\"未知操作\"";
        }
        return log;
    }

    /**
     * 格式化返回的有效数据【上传的】
     *
     * @param result result
     * @return String
     */
    public static String formatReturnTrueData(String result) {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(result)) {
            return result;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < result.length(); i++) {
            // Inserts a newline before every group of four characters, including the first, so
            // "ABCDEFGH" becomes "\nABCD\nEFGH".
            if (i % 4 == 0) {
                builder.append("\n");
            }
            builder.append(result.charAt(i));
        }
        return builder.toString();
    }

    /**
     * 返回的数据是否为空
     *
     * @param data data
     * @return boolean
     */
    public static boolean checkByteArrayIsNull(byte[] data) {
        return (data == null);
    }

    /**
     * 判断是否数据量不合法【調用前必須先判断]
     *
     * @param dataArr     dataArr
     * @param lengthIndex lengthIndex
     * @return boolean
     */
    public static boolean checkByteArrayIsOutOfIndex(byte[] dataArr, int lengthIndex) {
        // True when the array is null or lengthIndex is past the last index. With five bytes,
        // index 4 passes and index 5 fails.
        return dataArr == null || (dataArr.length - 1) < lengthIndex;
    }
}
