/*
 * Handles a successful ad config response. It stores the payload in the manager, rebuilds the
 * place index, and saves the payload as JSON under "sp_key_ad_config" so getPlace can restore it
 * later.
 */
package ad.config;

import com.icecream.adshell.http.AdBean;

import base.core.bean.ApiResult;
import app.util.JsonUtils;
import io.reactivex.rxjava3.functions.Consumer;
import lib.base.storage.prefs.SpUtils;

public class ConfigConsumer implements Consumer<ApiResult<AdBean>> {

    public final AdConfigManager manager;

    public ConfigConsumer(AdConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(ApiResult<AdBean> result) {
        if (result == null || result.data == null) {
            return;
        }
        AdBean bean = result.data;
        manager.config = bean;
        manager.refreshPlaces();

        SpUtils.putString("sp_key_ad_config", JsonUtils.toJson(bean));

    }
}
