/*
 * Shares a single instance. clearImageDiskCache checks the calling thread: on the main looper it
 * runs clearDiskCache on a new thread, otherwise it calls it directly.
 */
package com.velvelor.aihealthapp.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

/** Clears Glide's disk cache (off the main thread, as Glide requires). */
public class GlideCacheUtil {
    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    public void clearImageDiskCache(Context context) {
        final Glide glide = Glide.get(context.getApplicationContext());
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The thread is not joined, so the method returns before the cache is empty.
            new Thread(glide::clearDiskCache).start();
        } else {
            glide.clearDiskCache();
        }
    }
}
