// Stand-in for FastBle (com.clj.fastble), which no registry serves: the callbacks of a write (main thread).
// onWriteSuccess comes once per packet of at most 20 bytes: packet current of total.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleWriteCallback {
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
