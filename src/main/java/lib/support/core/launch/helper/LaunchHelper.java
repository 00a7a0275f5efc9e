/*
 * Detects the app returning from the background by tracking started activities. Once onHomeCreated
 * registers the single instance, every start adds the activity to the set and every stop removes
 * it. When the last started activity stops without finishing and without a configuration change,
 * the app is marked as in the background. The next start clears that mark and routes to the hot
 * splash screen, unless the starting activity is itself a splash.
 */
package lib.support.core.launch.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovel.kmwnl.splash.HotSplashActivity;
import com.fennovel.kmwnl.splash.SplashActivity;

import app.startup.BaseApplication;

/**
 * Tracks started activities once home exists; when the app comes back from the background the
 * hot splash is opened.
 */
public class LaunchHelper implements Application.ActivityLifecycleCallbacks {

    public static LaunchHelper instance;
    public static Application application;

    public final Set<Activity> started = new HashSet<>();
    public boolean inBackground;

    public static void onHomeCreated() {
        // Registers only once per application instance, so creating home again does not add
        // duplicate callbacks.
        if (application != BaseApplication.instance) {
            application = BaseApplication.instance;
            instance = new LaunchHelper();
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started.add(activity);
        if (started.size() == 1 && inBackground) {
            inBackground = false;
            if (!(activity instanceof HotSplashActivity) && !(activity instanceof SplashActivity)) {
                ARouter.getInstance().build("/wnl/hotSplash").navigation(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started.remove(activity) && started.isEmpty()) {
            // Finishing or recreating the last activity does not count as leaving; for example,
            // pressing back out of the final screen leaves the flag false.
            inBackground = !activity.isFinishing() && !activity.isChangingConfigurations();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
