// Stand-in for CoreProgress (io.github.lizhangqu.coreprogress), which no registry serves: progress of a
// request body being written, reported on the main thread.
package io.github.lizhangqu.coreprogress;

public abstract class ProgressUIListener {
    public void onUIProgressStart(long totalBytes) {
    }

    // percent runs from 0 to 1; speed is in bytes per second.
    public abstract void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed);

    public void onUIProgressFinish() {
    }
}
