/*
 * Each message goes to Log.e under the tag "LogUtil", and only while isDebug is true.
 */
package com.velvelor.aihealthapp.utils;

import android.util.Log;

import com.velvelor.aihealthapp.app.net.ApiConstants;

/** Debug logging, silent unless ApiConstants.isDebug. */
public class LogUtil {
    public static void showLogE(String msg) {
        if (ApiConstants.isDebug) Log.e("LogUtil", msg);
    }
}
