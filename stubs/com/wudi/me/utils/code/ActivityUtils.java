// Stand-in for the wudi utilcode copy (com.wudi.me.utils.code), which no registry serves: hands on to
// com.blankj.utilcode.util (needs com.blankj.utilcode.util.Utils.init(application) at start-up).
package com.wudi.me.utils.code;

import android.content.Intent;

public final class ActivityUtils {
    public static boolean startActivity(Intent intent) {
        return com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }
}