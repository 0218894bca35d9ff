// Stand-in for CoreProgress (io.github.lizhangqu.coreprogress), which no registry serves: wraps an OkHttp
// RequestBody so that the bytes written are counted and reported to a ProgressUIListener on the main thread.
package io.github.lizhangqu.coreprogress;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class ProgressHelper {
    public static RequestBody withProgress(final RequestBody body, final ProgressUIListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                final long start = SystemClock.elapsedRealtime();
                main.post(() -> listener.onUIProgressStart(total));
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    long written;
                    int lastPercent = -1;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        final long numBytes = written;
                        final float percent = total > 0 ? numBytes / (float) total : 0f;
                        if ((int) (percent * 100) == lastPercent) return;
                        lastPercent = (int) (percent * 100);
                        long elapsed = Math.max(1, SystemClock.elapsedRealtime() - start);
                        final float speed = numBytes * 1000f / elapsed;
                        main.post(() -> listener.onUIProgressChanged(numBytes, total, percent, speed));
                    }
                });
                body.writeTo(counting);
                counting.flush();
                main.post(listener::onUIProgressFinish);
            }
        };
    }
}
