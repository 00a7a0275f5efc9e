/*
 * Success callback for the weather city list request that DrawerStateListener sends when the
 * drawer opens. It runs on the main thread, rebuilds the shared WeatherCityCache map keyed by each
 * city's full area name, and then asks the presenter's view to refresh its weather cities.
 */
package app.presenter;

import android.text.TextUtils;

import com.dorromex.weather.module.weather.bean.WeatherCityListBean;

import base.core.bean.ApiResult;
import app.weather.module.weather.cache.WeatherCityCache;

import common.lib.core.util.CollectionUtils;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/**
 * 缓存天气城市列表数据
 */
public class CityListConsumer implements Consumer<ApiResult<WeatherCityListBean>> {

    public final HomePresenter presenter;

    public CityListConsumer(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(ApiResult<WeatherCityListBean> listBeanResponse) {
        if (listBeanResponse != null && listBeanResponse.data != null) {
            WeatherCityCache cache = WeatherCityCache.getInstance();
            List<WeatherCityListBean.WeatherCityBean> weatherCityBeanList = listBeanResponse.data.getWeatherCityBean();

            if (!CollectionUtils.isEmpty(weatherCityBeanList)) {
                // The map is cleared only when the new list has entries, so an empty or missing
                // list keeps the previously cached cities.
                cache.cityMap.clear();
                for (WeatherCityListBean.WeatherCityBean bean : weatherCityBeanList) {
                    if (bean != null) {
                        String areaFullName = bean.getAreaFullName();
                        if (!TextUtils.isEmpty(areaFullName)) {
                            // Beans with a null or empty full name are skipped; for duplicate
                            // names, the last bean in the list wins.
                            cache.cityMap.put(areaFullName, bean);
                        }
                    }
                }
            }


            // The refresh runs whenever the response and its data are non-null, even if the list
            // was empty and the cache was left unchanged.
            if (presenter.view != null) {
                presenter.view.refreshWeatherCities();
            }
        }
    }
}
