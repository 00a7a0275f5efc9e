// Stand-in for the JPush SDK (not served): no push server here, it keeps the push switch state.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static boolean inited;
    private static boolean stopped;

    /**
     * Only sets a flag, unlike JPush, which starts its push service.
     */
    public static void init(Context context) {
        inited = true;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return !inited || stopped;
    }
}
