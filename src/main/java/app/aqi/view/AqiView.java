package app.aqi.view;

import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;

import app.base.mvp.BaseView;

import java.util.List;

/**
 * 空气质量view
 */
public interface AqiView extends BaseView {

    /**
     * 显示卡片内容
     */
    void showCards(List<BaseWeatherModel> items);

    /**
     * 显示空气质量指数
     */
    void showAqiIndex(float index);

    /**
     * 数据加载完
     */
    void hideLoading();

}
