/*
 * Fetches the URL with one lazily created OkHttpClient and writes the body, on OkHttp's worker
 * thread, to a file in the public Pictures folder named by the current millis. It then posts to
 * the main looper to toast either the outcome or a failure. An empty URL, a network failure, a
 * non-2xx reply, a null body or an IOException each end in the failure toast. The success path
 * also runs the media scanner on the file.
 */
package com.velvelor.aihealthapp.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a picture with OkHttp (in the background) and saves it to the public Pictures folder,
 * then has the media scanner add it to the gallery. The outcome is shown as a toast.
 */
public class SavePicByUrlUtils {
    /**
     * Created on the first call and reused by later ones.
     */
    private static OkHttpClient client;

    public static void getBitmap(Context context, String url) {
        // The application context outlives the calling screen, which may be gone when the
        // callbacks run.
        final Context app = context.getApplicationContext();
        if (TextUtils.isEmpty(url)) {
            T.showShort(app, "图片保存失败");
            return;
        }
        if (client == null) client = new OkHttpClient();
        // OkHttp runs the callbacks on its own threads, so toasts and the scan are posted here.
        final Handler main = new Handler(Looper.getMainLooper());
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> T.showShort(app, "图片保存失败"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = null;
                // Try-with-resources closes the body on every path, including a failed reply whose
                // body is never read.
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        // A subtype of "png" gives ".png"; any other type, or none, gives ".jpg".
                        // Example: image/png saves as <millis>.png.
                        String type = body.contentType() == null ? "" : body.contentType().subtype();
                        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                        dir.mkdirs();
                        file = new File(dir, System.currentTimeMillis() + ("png".equals(type) ? ".png" : ".jpg"));
                        try (OutputStream out = new FileOutputStream(file)) {
                            out.write(body.bytes());
                        }
                    }
                } catch (IOException e) {
                    file = null;
                }
                // Copied into a final local so the lambda can capture the result.
                final File saved = file;
                main.post(() -> {
                    if (saved == null) {
                        T.showShort(app, "图片保存失败");
                    } else {
                        MediaScannerConnection.scanFile(app, new String[]{saved.getAbsolutePath()}, null, null);
                        T.showShort(app, "图片已保存至 " + saved.getParent());
                    }
                });
            }
        });
    }
}
