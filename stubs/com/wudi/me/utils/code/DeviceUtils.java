// Stand-in for the wudi utilcode copy (com.wudi.me.utils.code), which no registry serves: hands on to
// com.blankj.utilcode.util (needs com.blankj.utilcode.util.Utils.init(application) at start-up).
package com.wudi.me.utils.code;

public final class DeviceUtils {
    public static String getSDKVersionName() {
        return com.blankj.utilcode.util.DeviceUtils.getSDKVersionName();
    }

    public static String getAndroidID() {
        return com.blankj.utilcode.util.DeviceUtils.getAndroidID();
    }
}