// Stand-in for the wudi utilcode copy (com.wudi.me.utils.code), which no registry serves: hands on to
// com.blankj.utilcode.util (needs com.blankj.utilcode.util.Utils.init(application) at start-up).
package com.wudi.me.utils.code;

public final class EncryptUtils {
    public static String encryptMD5ToString(String data) {
        return com.blankj.utilcode.util.EncryptUtils.encryptMD5ToString(data);
    }
}