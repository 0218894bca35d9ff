// Stand-in for the wudi utilcode copy (com.wudi.me.utils.code), which no registry serves: hands on to
// com.blankj.utilcode.util (needs com.blankj.utilcode.util.Utils.init(application) at start-up).
package com.wudi.me.utils.code;

public final class AppUtils {
    public static String getAppVersionName() {
        return com.blankj.utilcode.util.AppUtils.getAppVersionName();
    }
}