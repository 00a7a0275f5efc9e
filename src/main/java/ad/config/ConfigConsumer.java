package ad.config;

import com.icecream.adshell.http.AdBean;

import app.net.ApiResult;
import app.util.JsonUtils;
import ad.preference.AdPreferences;

public class ConfigConsumer implements f.a.a.e.b {

    public final AdConfigManager manager;

    public ConfigConsumer(AdConfigManager manager) {
        this.manager = manager;
    }

    /**
     * Replaces the in-memory config, rebuilds the place map, then saves the JSON that getPlace
     * reads back later. A null result or null data keeps the old config.
     */
    @Override
    public void accept(Object o) {
        ApiResult result = (ApiResult) o;
        if (result == null || result.data == null) {
            return;
        }
        AdBean bean = (AdBean) result.data;
        manager.config = bean;
        manager.refreshPlaces();

        AdPreferences.put("sp_key_ad_config", JsonUtils.toJson(bean));

    }
}
