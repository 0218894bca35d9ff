package com.velvelor.aihealthapp.utils;

import java.util.regex.Pattern;

/** Helpers for JPush tags/aliases and extras. */
public class ExampleUtil {
    // JPush accepts letters, digits, Chinese characters, '_' and @!#$&*+=.|
    private static final Pattern TAG_ALIAS = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isValidTagAndAlias(String s) {
        return s != null && TAG_ALIAS.matcher(s).matches();
    }
}
