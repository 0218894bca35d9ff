/*
 * clearAllCache empties the internal cache folder, and also the external one when the storage
 * state is MEDIA_MOUNTED. deleteContents recurses into subfolders before deleting them, and it
 * leaves the top folders in place.
 */
package com.velvelor.aihealthapp.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** Empties the app's cache folders (internal and, when mounted, external). */
public class DataCleanManager {
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        // A null folder, or a listing that listFiles cannot produce, ends the walk quietly.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            // Contents are deleted first because File.delete fails on a non-empty folder. Each
            // delete result is ignored.
            if (f.isDirectory()) deleteContents(f);
            f.delete();
        }
    }
}
