/*
 * The view contract for the weather list, which receives the models to display and is told when a
 * refresh ends.
 */
package app.weather.view;

import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;

import app.base.mvp.BaseView;

import java.util.List;

/**
 * @Description: 天气页面的列表
 */

public interface WeatherListView extends BaseView {
    void refreshFinished();
    void showWeatherList(List<BaseWeatherModel> mData);
}
