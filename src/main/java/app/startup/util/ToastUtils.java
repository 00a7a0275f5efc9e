/*
 * Shows a toast through the application context, so no Activity is needed; call it from a thread
 * with a Looper.
 */
package app.startup.util;

import android.widget.Toast;

import app.startup.BaseApplication;

public class ToastUtils {

    public static void show(String text, int duration) {
        Toast.makeText(BaseApplication.instance, text, duration).show();
    }
}
