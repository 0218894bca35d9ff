/*
 * Shared Bluetooth state for the whole process: numbered error codes 1 through 10 for the setting
 * and upload exchanges, volatile flags for connected and connecting, and the current BleDevice.
 * Every member is static, so the class is used without instances; the flags and the device field
 * are public and can be written directly.
 */
package com.velvelor.aihealthapp.app.ble.c;

import com.clj.fastble.data.BleDevice;

/**
 * <pre>
 *     desc   : 定义一些常量
 * </pre>
 */
public abstract class BState {
    //错误的设置代码
    public static final int ERR_WRITE_SETTING_CODE = 1;
    //错误的上传代码
    public static final int ERR_WRITE_UP_CODE = 2;
    //错误的写入文件
    public static final int ERR_WRITE_RESULT2FILE = 3;
    //返回数据为null
    public static final int ERR_RETURN_DATA_NULL = 4;
    //返回数据长度不合法
    public static final int ERR_RETURN_DATA_OUT_OF_INDEX = 5;
    //返回的设置数据版本错误
    public static final int ERR_SETTING_RETURN_VER = 6;
    //设备返回错误设置
    public static final int ERR_SETTING_RETURN_DUE_TO_DEVICE = 7;
    //返回的分片数据处理错误
    public static final int ERR_UP_DATA_DEAL = 8;
    //返回的分片数据版本错误
    public static final int ERR_UP_RETURN_VER = 9;
    //导致代码崩溃的大错误
    public static final int ERR_BIG_HAPPENED = 10;
    //是否被连接
    public static volatile boolean isConnected = false;
    //是否正在连接
    public static volatile boolean isConnecting = false;
    /**
     * Public and volatile, so it can be assigned without the lock that getBleDevice takes; readers
     * still see the latest write.
     */
    public static volatile BleDevice bleDevice;

    public static synchronized BleDevice getBleDevice() {
        return bleDevice;
    }





}
