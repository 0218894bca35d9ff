package com.velvelor.aihealthapp.utils;

import android.content.Context;

/** Saves the picture at url to the gallery (see SavePicByUrlUtils). */
public class DonwloadSaveImg {
    public static void donwloadImg(Context context, String url) {
        SavePicByUrlUtils.getBitmap(context, url);
    }
}
