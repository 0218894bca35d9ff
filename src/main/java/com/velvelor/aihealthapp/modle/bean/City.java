package com.velvelor.aihealthapp.modle.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The available locales that name a country, and their display names once computed.
 */
public class City {
    private static final List<Locale> ALL_LOCALE = new ArrayList<>();
    private static String[] stringsCity;

    static {
        for (Locale locale : Locale.getAvailableLocales()) {
            if (!locale.getCountry().isEmpty()) {
                ALL_LOCALE.add(locale);
            }
        }
    }

    public static List<Locale> getAllLocale() {
        return ALL_LOCALE;
    }

    public static void setStringsCity(String[] strings) {
        stringsCity = strings;
    }
}
