/*
 * Static helpers shared across the app: package and process details, resource and screen-metric
 * lookups, AQI colour grading, loading a remote image into an ImageView, and refreshing the two
 * weather widgets. Several of them read BaseApplication.instance instead of taking a context, so
 * they work only once the application has set that field.
 */
package com.app.base.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

import com.dorromex.weather.module.weather.bean.WeatherBean;
import com.rockstarsgames.gtasa.R;

import app.startup.BaseApplication;
import app.weather.module.city.select.manage.bean.Area;
import app.weather.widget.view.WeatherWidget41View;
import app.weather.widget.view.WeatherWidget42View;
import base.bus.EventBus;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AppUtils {

    public static String appName;
    /**
     * Created on the first loadImage call and reused for every later download.
     */
    private static OkHttpClient imageClient;

    /**
     * Reads the channel entry from the manifest meta-data. String.valueOf is needed because a
     * numeric manifest value is stored as a number, not a string. Returns an empty string when the
     * entry is missing or the package lookup fails.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void setAppName(int resId) {
        appName = BaseApplication.instance.getString(resId);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Asks ActivityManager for this pid's name first and falls back to /proc. If both give
     * nothing, the process is treated as the main one. The app's other processes carry a suffixed
     * name, such as the package plus ":remote", so they fail the equality test.
     */
    public static boolean isMainProcess(Context context) {
        String name = getProcessName(context, android.os.Process.myPid());
        if (name == null) {
            name = readProcessName(android.os.Process.myPid());
        }
        return name == null || context.getPackageName().equals(name);
    }

    public static String getProcessName(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /**
     * cmdline holds the name followed by a zero byte, so only the bytes before the first zero are
     * kept, at most 256. On an empty file read returns -1, the loop never runs and the method
     * returns null. Any I/O error also gives null.
     */
    public static String readProcessName(int pid) {
        try (InputStream in = new FileInputStream("/proc/" + pid + "/cmdline")) {
            byte[] buf = new byte[256];
            int n = in.read(buf);
            int len = 0;
            while (len < n && buf[len] != 0) {
                len++;
            }
            return len > 0 ? new String(buf, 0, len).trim() : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static void postEvent(Object event) {
        EventBus.getInstance().post(event);
    }

    public static String getString(int resId) {
        return BaseApplication.instance.getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(BaseApplication.instance, resId);
    }

    public static float getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The display density (pixels per dp). */
    public static float getScreenScale(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /** The city drawer takes four fifths of the screen width. */
    public static float getMenuWidth(Context context) {
        // Example: a screen 1080 pixels wide gives a drawer 864 pixels wide.
        return getScreenWidth(context) * 0.8f;
    }

    /**
     * Rounds to the nearest pixel, so 16 dp at density 2.75 is 44 px.
     */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Inverse of dp2px, also rounded: 45 px at density 2.75 is 16.36, which gives 16 dp.
     */
    public static int px2dp(Context context, float px) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.round(px / metrics.density);
    }

    /**
     * True when either the GPS or the network provider is on. Also false when the location service
     * is unavailable.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** Colour of an AQI value by the national grades (优, 良, 轻度, 中度, 重度, 严重). */
    public static int getAqiColor(double aqi) {
        // Each bound is inclusive and the checks run upward. So 100 takes the second colour, 100.5
        // the third, anything above 300 the last, and a negative value the first.
        if (aqi <= 50) return Color.parseColor("#4CC35F");
        if (aqi <= 100) return Color.parseColor("#E8B91C");
        if (aqi <= 150) return Color.parseColor("#FF8A00");
        if (aqi <= 200) return Color.parseColor("#F0433A");
        if (aqi <= 300) return Color.parseColor("#A0197E");
        return Color.parseColor("#7E0023");
    }

    /**
     * Builds a new drawable on every call, filled with the grade colour and with 4 dp rounded
     * corners.
     */
    public static Drawable getAqiBackground(double aqi) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getAqiColor(aqi));
        drawable.setCornerRadius(dp2px(BaseApplication.instance, 4));
        return drawable;
    }

    public static void setImageRes(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    /** Downloads the image off the main thread and shows it, unless the view was given another url meanwhile. */
    public static void loadImage(ImageView imageView, String url) {
        // A null view or an empty url does nothing, so the view keeps its current image.
        if (imageView == null || url == null || url.isEmpty()) {
            return;
        }
        // The url is stored as the view's tag before the request starts, and anything else kept in
        // that tag is overwritten.
        imageView.setTag(url);
        if (imageClient == null) {
            imageClient = new OkHttpClient();
        }
        Observable.fromCallable(() -> {
            try (Response response = imageClient.newCall(new Request.Builder().url(url).build()).execute()) {
                // A failed response and bytes that do not decode both end as an IOException. The
                // exception is printed and the view is left unchanged.
                Bitmap bitmap = response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                if (bitmap == null) {
                    throw new java.io.IOException("no image at " + url);
                }
                return bitmap;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    // Drops the bitmap if the view was given another url while this one loaded,
                    // for example when a list row is reused.
                    if (url.equals(imageView.getTag())) {
                        imageView.setImageBitmap(bitmap);
                    }
                }, Throwable::printStackTrace);
    }

    /** Redraws both home-screen weather widgets with the area's new weather. */
    public static void updateAreaWeather(Area area, WeatherBean weatherBean) {
        Context context = BaseApplication.instance;
        // Each call builds fresh widget view objects for the two layouts and hands both the same
        // area and weather.
        new WeatherWidget41View(context, R.layout.widget_weather_41).updateViews(context, area, weatherBean);
        new WeatherWidget42View(context, R.layout.widget_weather_42).updateViews(context, area, weatherBean);
    }
}
