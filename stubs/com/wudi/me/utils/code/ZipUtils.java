// Stand-in for the wudi utilcode copy (com.wudi.me.utils.code), which no registry serves: hands on to
// com.blankj.utilcode.util (needs com.blankj.utilcode.util.Utils.init(application) at start-up).
package com.wudi.me.utils.code;

import java.io.File;
import java.io.IOException;

public final class ZipUtils {
    public static boolean zipFile(File srcFile, File zipFile) throws IOException {
        return com.blankj.utilcode.util.ZipUtils.zipFile(srcFile, zipFile);
    }
}