package app.ui.fifteen.view;

import com.dorromex.weather.module.fifteen.bean.FifteenWeatherBean;

import app.base.mvp.BaseView;

import java.util.List;

/**
 * @description 15 天天气预报视图接口
 **/
public interface FifteenView extends BaseView {
   /**
    * 展示天气信息
    *
    * @param weathers 天气信息
    * @param titles 天气标题
    */
   void showWeather(List<FifteenWeatherBean.FifteenWeather> weathers, List<String> titles);

   /**
    * 展示加载效果
    */
   void showLoading();

   /**
    * 展示异常状态
    */
   void showError();
}
