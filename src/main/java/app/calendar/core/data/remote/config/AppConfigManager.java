/*
 * Lazily created singleton that holds the server app config. load requests it with the app's
 * channel and version name on the io scheduler and stores the returned data on the main thread.
 * config stays null until a request succeeds, and a failure only prints the stack trace.
 */
package app.calendar.core.data.remote.config;

import com.google.gson.JsonObject;

import app.share.api.ShareApiClient;
import app.startup.BaseApplication;
import com.app.base.util.AppUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Loads the app config from the server and keeps it.
 */
public class AppConfigManager {

    public static AppConfigManager instance;
    public JsonObject config;

    public static AppConfigManager getInstance() {
        if (instance == null) {
            synchronized (AppConfigManager.class) {
                if (instance == null) {
                    instance = new AppConfigManager();
                }
            }
        }
        return instance;
    }

    public void load() {
        // Each call starts a new request, and a later success replaces the stored config.
        ShareApiClient.getInstance().getService().getAppConfig(AppUtils.getChannel(BaseApplication.instance), AppUtils.getVersionName(BaseApplication.instance))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> config = result.data, Throwable::printStackTrace);
    }
}
