// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: hands out the
// loaders, which never serve an ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    /** The stand-in shows no ads, so it needs no permission and asks for none. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
