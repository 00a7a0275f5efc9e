/*
 * Loads the 15-day forecast for the current city, caches the response as JSON in shared
 * preferences under that city's id, and builds one title string per day for the view. loadWeather
 * runs the request on an IO thread and handles the result on the main thread. onWeatherLoaded
 * saves the data and passes the days to fillWeatherList, which calls showWeather or showError. The
 * view is null-checked before each call, so results that arrive with no view attached are dropped.
 */
package app.ui.fifteen.presenter;

import android.text.TextUtils;

import com.dorromex.weather.module.fifteen.bean.FifteenWeatherBean;
import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;

import app.ui.fifteen.view.FifteenView;

import app.weather.api.WeatherApi;
import base.core.bean.ApiResult;
import app.startup.base.mvp.BasePresenter;
import app.city.select.manager.CityManager;
import app.weather.module.city.select.manage.bean.Area;
import app.util.JsonUtils;
import common.lib.core.util.CollectionUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import lib.base.storage.prefs.SpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @description App 15 天天气预报
 **/
public class FifteenPresenter extends BasePresenter<FifteenView> {
   /**
    * 当前城市
    */
   public Area cityInfo;

   /**
    * 加载15天天气
    */
   public void loadWeather() {
      // The current area is read on every load and handed to onWeatherLoaded, so the result is
      // cached under the city it was requested for; with no area, no request is made.
      cityInfo = CityManager.getInstance().getCurrentArea();
      if (cityInfo == null) return;
      Area area = cityInfo;
      Map<String, String> params = cityInfo.toParams();

      WeatherApi.getInstance()
         .getService()
         .getFifteenWeather(params)
         .subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(result -> onWeatherLoaded(result, area),
            e -> {
               // Any error from the request chain ends in showError, and nothing is retried.
               if (view != null) {
                  view.showError();
               }
            });
   }

   public void onWeatherLoaded(ApiResult<FifteenWeatherBean> result, Area area) {
      if (result != null && result.data != null) {
         FifteenWeatherBean fifteenWeatherBean = result.data;
         String fifteenWeatherData = JsonUtils.toJson(fifteenWeatherBean);
         // The cache key is the prefix plus areaId; for example, area id 101 gives
         // sp_key_fifteen_weather_data101. A later response for the same city overwrites the
         // entry.
         SpUtils.putString("sp_key_fifteen_weather_data" + area.areaId, fifteenWeatherData);
         fillWeatherList(fifteenWeatherBean.getFifteenWeathers());
      } else if (view != null) {
         view.showError();
      }
   }

   public final void fillWeatherList(List<FifteenWeatherBean.FifteenWeather> weathers) {
      // An empty day list counts as an error, so a successful response with no days still shows
      // the error state.
      if (CollectionUtils.isEmpty(weathers)) {
         if (view != null) {
            view.showError();
         }
      } else {
         List<String> departments = new ArrayList<>();
         List<List<BaseWeatherModel>> weatherGroups = new ArrayList<>();
         for (FifteenWeatherBean.FifteenWeather weather : weathers) {
            List<BaseWeatherModel> today = new ArrayList<>();
            // Each day gets a group of models. Types 1000 and 1003 are always added; 1001 and a
            // second 1003 are added only when the day has weather hours; 1002 is added only when
            // it has news. For example, a day with hours but no news yields 1000, 1003, 1001,
            // 1003.
            today.add(new BaseWeatherModel().setItemType(1000).setFifteenWeatherBean(weather));
            today.add(new BaseWeatherModel().setItemType(1003).setFifteenWeatherBean(weather));
            if (!CollectionUtils.isEmpty(weather.getWeatherHours())) {
               today.add(new BaseWeatherModel().setItemType(1001).setFifteenWeatherBean(weather));
               today.add(new BaseWeatherModel().setItemType(1003).setFifteenWeatherBean(weather));
            }
            if (!CollectionUtils.isEmpty(weather.getNewsInfoList())) {
               today.add(new BaseWeatherModel().setItemType(1002).setFifteenWeatherBean(weather));
            }
            weatherGroups.add(today);
            String title;
            if (weather.getWeather() != null) {
               FifteenWeatherBean.FifteenWeather.WeatherInfo weatherInfo = weather.getWeather();
               if (weatherInfo == null) continue;
               // The title is the week text and the month text, separated by a newline, and each
               // part is added only when non-empty. With only week text the title ends in a
               // trailing newline; with only month text it is just the month text.
               StringBuilder builder = new StringBuilder();
               if (!TextUtils.isEmpty(weatherInfo.getDateWeek())) {
                  builder.append(weatherInfo.getDateWeek());
                  builder.append("\n");
               }
               if (!TextUtils.isEmpty(weatherInfo.getDateMonth())) {
                  builder.append(weatherInfo.getDateMonth());
               }
               title = builder.toString();
            } else {
               // A day with no weather info gets an empty title instead of being skipped, so its
               // title stays at the same index as the day.
               title = "";
            }
            departments.add(title);
         }
         if (view != null) {
            view.showWeather(weathers, departments);
         }
      }
   }
}
