/*
 * Entry point for showing an ad in a place. It looks up the place in AdConfigManager, asks the
 * subclass for an AdSourceLoader matching the place's type, and passes that loader the place's
 * source list.
 */
package ad.core;

import android.app.Activity;

import com.icecream.adshell.http.AdBean;

import ad.config.AdConfigManager;
import ad.source.AdListener;
import ad.source.AdRequest;
import ad.source.AdSourceLoader;

public abstract class AdLoader {

    public AdSourceLoader loader;

    /**
     * 创建对应的广告加载器
     *
     * @param type 广告平台类型
     * @return 加载器
     */
    public abstract AdSourceLoader createLoader(String type);

    /**
     * Returns silently for a finishing activity or a null request, but reports onError when the
     * place id is not in the config.
     */
    public void load(Activity activity, AdRequest request, AdListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (request == null) {
            return;
        }
        String placeId = request.placeId;
        AdConfigManager manager = AdConfigManager.getInstance();
        AdBean.AdPlace place = manager.getPlace(placeId);
        if (place == null) {
            listener.onError();
            return;
        }

        // The loader is created for each load, from the type of the place being loaded.
        loader = createLoader(place.getType());

        // If the subclass returns null for the type, the call ends with no callback.
        if (loader != null) {
            loader.load(activity, request, place.getAdList(), listener);
        }

    }

}
