/*
 * Passes rain data from an API result to the attached RainView.
 */
package app.weather.presenter;

import com.dorromex.weather.module.weather.bean.WeatherRainBean;

import app.weather.view.RainView;

import app.startup.base.mvp.BasePresenter;
import base.core.bean.ApiResult;

/**
 * @Description: 下雨相关提示
 */

public class WeatherRainPresenter extends BasePresenter<RainView> {

    /**
     * A null result or a missing view drops the data. result.data itself is handed to showRain
     * unchecked.
     */
    public void onRainData(ApiResult<WeatherRainBean> result) {
        if (result != null) {
            if (view != null) {
                view.showRain(result.data);
            }
        }
    }
}
