/*
 * Starts the network fetch of the ad configuration and hands the result to AdConfigManager through
 * ConfigConsumer and ErrorConsumer.
 */
package ad.core;

import ad.config.AdConfigManager;
import ad.config.ConfigConsumer;
import ad.config.ErrorConsumer;
import app.net.ApiClient;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 广告配置文件加载器
 */
public class AdConfigLoader {

    public static AdConfigLoader instance;
    public SdkAdapter config;

    public static AdConfigLoader getInstance() {
        if (instance == null) {
            synchronized (AdConfigLoader.class) {
                if (instance == null) {
                    instance = new AdConfigLoader();
                }
            }
        }
        return instance;
    }

    public void load() {
        AdConfigManager manager = AdConfigManager.getInstance();
        // The request runs on the io scheduler and results are delivered on the Android main
        // thread, so the manager's config and place index are written on that thread.
        ApiClient.getInstance().getService().fetchAdConfig().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ConfigConsumer(manager), new ErrorConsumer(manager));
    }
}
