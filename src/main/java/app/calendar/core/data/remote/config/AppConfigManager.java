package app.calendar.core.data.remote.config;

import com.google.gson.JsonObject;

import app.share.api.ShareApiClient;
import app.startup.BaseApplication;
import com.app.base.util.AppUtils;
import base.core.bean.ApiResult;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import lib.base.storage.prefs.SpUtils;

/**
 * Loads the app config from the server and keeps it, also stored for the next start.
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
        ShareApiClient.getInstance().getService().getAppConfig(AppUtils.getChannel(BaseApplication.instance), AppUtils.getVersionName(BaseApplication.instance))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResult<JsonObject>>() {
                    @Override
                    public void accept(ApiResult<JsonObject> result) {
                        if (result != null && result.data != null) {
                            config = result.data;
                            SpUtils.putString("sp_key_app_config", config.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
