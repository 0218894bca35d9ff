// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: constants.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    /** Portrait video orientation (TTAdManagerHolder.getLaunchVod passes 1 for portrait). */
    public static final int VERTICAL = 1;

    private TTAdConstant() {
    }
}
