// Stand-in for the JPush client (cn.jpush.android.api), which no registry serves: no push server is
// reached; every call succeeds locally. A push is the broadcast MyReceiver is declared for (e.g. action
// "cn.jpush.android.intent.MESSAGE_RECEIVED" with extra "cn.jpush.android.MESSAGE"), sent by whoever
// plays the push server, such as a test.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public final class JPushInterface {
    private JPushInterface() {
    }

    /** Nothing to start: there is no connection to a push server. */
    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
    }

    /** Stores nothing remotely and reports success (code 0) on the main thread. */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, alias, tags));
        }
    }
}
