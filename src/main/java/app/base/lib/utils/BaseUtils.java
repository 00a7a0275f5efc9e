/*
 * Static pass-throughs to AppUtils for dp conversion and image loading; loadImage and displayImage
 * do the same thing.
 */
package app.base.lib.utils;

import android.content.Context;
import android.widget.ImageView;

import com.app.base.util.AppUtils;

public class BaseUtils {

    public static int dpToPx(Context context, float dp) {
        return AppUtils.dp2px(context, dp);
    }

    public static void loadImage(ImageView imageView, String url) {
        AppUtils.loadImage(imageView, url);
    }

    public static void displayImage(ImageView imageView, String url) {
        AppUtils.loadImage(imageView, url);
    }
}
