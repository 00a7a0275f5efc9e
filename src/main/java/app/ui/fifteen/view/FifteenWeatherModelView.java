package app.ui.fifteen.view;

import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;

import app.base.mvp.BaseView;

import java.util.List;

/**
 * @description 15 天天气模型视图接口
 **/
public interface FifteenWeatherModelView extends BaseView {
   /**
    * 展示天气信息
    *
    * @param groups 天气模型信息
    */
   void showWeatherModels(List<BaseWeatherModel> groups);
}
