/*
 * Static access to one private SharedPreferences file, fetched from the application instance on
 * every call. Reads return the given default when a key is missing. Writes use apply, so they are
 * committed in the background without blocking the caller.
 */
package lib.base.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.startup.BaseApplication;

/** The app's one key-value store. */
public class SpUtils {

    private static SharedPreferences prefs() {
        return BaseApplication.instance.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    /**
     * Same as putInt: the value is stored as an int.
     */
    public static void put(String key, int value) {
        putInt(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
