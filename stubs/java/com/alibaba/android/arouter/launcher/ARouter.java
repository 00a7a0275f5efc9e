// Stand-in for ARouter: the served one finds routes through classes generated over the APK's dex, which do not exist here.
// This one maps each @Route path to the manifest activity carrying it and starts that activity with the postcard's extras.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;
import java.util.Map;

public class ARouter {

    private static final String TAG = "ARouter";
    private static volatile ARouter instance;
    private Map<String, Class<?>> routes;

    /**
     * Works without any init call here; the library's getInstance throws until
     * ARouter.init(application) has run.
     */
    public static ARouter getInstance() {
        if (instance == null) {
            synchronized (ARouter.class) {
                if (instance == null) {
                    instance = new ARouter();
                }
            }
        }
        return instance;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    public Object navigation(Context context, Postcard postcard) {
        Context ctx = context != null ? context : app();
        Class<?> target = routes(ctx).get(postcard.getPath());
        if (target == null) {
            Log.w(TAG, "There is no route matched, path = " + postcard.getPath());
            return null;
        }
        Intent intent = new Intent(ctx, target);
        intent.putExtras(postcard.getExtras());
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ctx.startActivity(intent);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> ctx.startActivity(intent));
        }
        return null;
    }

    private synchronized Map<String, Class<?>> routes(Context context) {
        if (routes == null) {
            routes = new HashMap<>();
            try {
                ActivityInfo[] activities = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
                for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
                    try {
                        Class<?> cls = Class.forName(info.name);
                        Route route = cls.getAnnotation(Route.class);
                        if (route != null) {
                            routes.put(route.path(), cls);
                        }
                    } catch (ClassNotFoundException e) {
                        Log.w(TAG, "activity class missing: " + info.name);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w(TAG, "package not found", e);
            }
        }
        return routes;
    }

    private static Context app() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
