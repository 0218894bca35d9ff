// Stand-in for the wudi utilcode copy (com.wudi.me.utils.code), which no registry serves: hands on to
// com.blankj.utilcode.util (needs com.blankj.utilcode.util.Utils.init(application) at start-up).
package com.wudi.me.utils.code;

public final class FileIOUtils {
    public static boolean writeFileFromString(String filePath, String content, boolean append) {
        return com.blankj.utilcode.util.FileIOUtils.writeFileFromString(filePath, content, append);
    }

    public static boolean writeFileFromBytesByStream(String filePath, byte[] bytes, boolean append) {
        return com.blankj.utilcode.util.FileIOUtils.writeFileFromBytesByStream(filePath, bytes, append);
    }
}