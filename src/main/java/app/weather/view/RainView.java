/*
 * The view side of rain display, which receives the data of each rain result.
 */
package app.weather.view;

import com.dorromex.weather.module.weather.bean.WeatherRainBean;

import app.base.mvp.BaseView;

/**
 * @Description: 相关下雨的
 */
public interface RainView extends BaseView {
    public void showRain(WeatherRainBean bean);
}
