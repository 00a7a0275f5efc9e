/*
 * Static wrappers over AppUtils: the screen width truncated to an int, and a pixel-to-dp
 * conversion passed straight through.
 */
package common.util;

import android.content.Context;

import com.app.base.util.AppUtils;

public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return (int) AppUtils.getScreenWidth(context);
    }

    public static int px2dp(Context context, float px) {
        return AppUtils.px2dp(context, px);
    }
}
