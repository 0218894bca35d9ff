package com.velvelor.aihealthapp.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Timeutils {
    /**
     * Chat-style time of millis: "刚刚", "N分钟前", "今天 HH:mm", "昨天 HH:mm", "MM-dd HH:mm" this
     * year, else "yyyy-MM-dd HH:mm" (always this form when showYear).
     */
    public static String getChatTime(boolean showYear, long millis) {
        long ago = System.currentTimeMillis() - millis;
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        String pattern;
        if (showYear || now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd HH:mm";
        } else if (ago >= 0 && ago < 60_000) {
            return "刚刚";
        } else if (ago >= 0 && ago < 3_600_000) {
            return ago / 60_000 + "分钟前";
        } else {
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            pattern = days == 0 ? "今天 HH:mm" : days == 1 ? "昨天 HH:mm" : "MM-dd HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
