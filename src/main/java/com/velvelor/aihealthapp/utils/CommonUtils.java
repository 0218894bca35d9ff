package com.velvelor.aihealthapp.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class CommonUtils {
    /** True when json parses as a non-null object of type clazz. */
    public static boolean isGoodGson(String json, Class<?> clazz) {
        try {
            return json != null && new Gson().fromJson(json, clazz) != null;
        } catch (JsonParseException | IllegalStateException e) {
            return false;
        }
    }
}
