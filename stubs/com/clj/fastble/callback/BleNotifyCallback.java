// Stand-in for FastBle (com.clj.fastble), which no registry serves: the callbacks of a notify subscription
// (main thread); onCharacteristicChanged gets each notification the device sends.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleNotifyCallback {
    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
