package com.velvelor.aihealthapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Date and time helpers. */
public class MyDataUtils {
    public static long getCurTimeLong() {
        return System.currentTimeMillis();
    }

    public static String getCurDate(String pattern) {
        return getDateToString(getCurTimeLong(), pattern);
    }

    public static String getDateToString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** Milliseconds of time parsed with pattern, or 0 if it does not parse. */
    public static long getStringToDate(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** The day `days` days before day ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"), formatted with pattern. */
    public static String getSpecifiedDayBefore(String day, int days, String pattern) {
        Calendar c = parseDay(day);
        c.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(c.getTime());
    }

    /** The day after day, both "yyyy-MM-dd". */
    public static String getSpecifiedDayAfter(String day) {
        Calendar c = parseDay(day);
        c.add(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(c.getTime());
    }

    private static Calendar parseDay(String day) {
        Calendar c = Calendar.getInstance();
        long t = getStringToDate(day, "yyyy-MM-dd HH:mm:ss");
        c.setTimeInMillis(t != 0 ? t : getStringToDate(day, "yyyy-MM-dd"));
        return c;
    }

    /** Monday ("startTime") and Sunday ("stopTime") of the week holding millis, as "MM.dd". */
    public static Map<String, String> getDayWeek(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        int fromMonday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DAY_OF_MONTH, -fromMonday);
        Map<String, String> week = new HashMap<>();
        week.put("startTime", getDateToString(c.getTimeInMillis(), "MM.dd"));
        c.add(Calendar.DAY_OF_MONTH, 6);
        week.put("stopTime", getDateToString(c.getTimeInMillis(), "MM.dd"));
        return week;
    }

    /** Age in whole years of someone born at birth, today. */
    public static int getAgeFromBirthTime(Date birth) {
        Calendar now = Calendar.getInstance();
        Calendar b = Calendar.getInstance();
        b.setTime(birth);
        int age = now.get(Calendar.YEAR) - b.get(Calendar.YEAR);
        int m = now.get(Calendar.MONTH) - b.get(Calendar.MONTH);
        if (m < 0 || m == 0 && now.get(Calendar.DAY_OF_MONTH) < b.get(Calendar.DAY_OF_MONTH)) age--;
        return age;
    }
}
