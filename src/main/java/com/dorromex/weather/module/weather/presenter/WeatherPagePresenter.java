/*
 * Fetches one area's weather on an IO thread, caches the returned data as JSON in preferences
 * keyed by area id, and builds the ordered row models the page list shows. requestWeather delivers
 * results on the main thread to onWeather, which stores the data and then calls showWeather. Every
 * failure path ends in refreshFinished, so the view can stop its refresh state. showWeather can
 * also be called directly with a cached bean. It posts the real-time weather code on the event bus
 * when the page's area is the current city, and it assumes the attached view is a
 * WeatherPageFragment.
 */
package com.dorromex.weather.module.weather.presenter;

import androidx.fragment.app.Fragment;

import com.dorromex.weather.module.weather.WeatherPageFragment;
import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;
import com.dorromex.weather.module.weather.adapter.viewholder.NewsViewHolder;
import com.dorromex.weather.module.weather.bean.WeatherBean;

import ad.config.AdConfigManager;
import app.city.select.manager.CityManager;
import app.model.state.WeatherCodeEvent;
import app.startup.BaseApplication;
import app.startup.base.mvp.BasePresenter;
import app.util.JsonUtils;
import app.weather.api.WeatherApi;
import app.weather.module.city.select.manage.bean.Area;
import app.weather.view.WeatherListView;
import base.bus.EventBus;
import base.core.bean.ApiResult;
import common.lib.core.util.CollectionUtils;
import com.app.base.util.AppUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import lib.base.storage.prefs.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one city's weather, keeps it under "sp_key_weather_data" + area id and turns it into the page's rows,
 * with the news section last when the ad config has its place.
 */
public class WeatherPagePresenter extends BasePresenter<WeatherListView> {

    public boolean isFirstLoad = true;

    public void requestWeather(Fragment fragment, Area area) {
        // A null area ends the refresh at once, so the view is not left waiting for a request that
        // was never sent.
        if (area == null) {
            refreshFinished();
            return;
        }
        WeatherApi.getInstance().getService().requestWeather(area.toParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onWeather(area, result), error -> refreshFinished());
    }

    /**
     * The view can be null here, so a late reply or error only ends the refresh when a view is
     * attached.
     */
    private void refreshFinished() {
        if (view != null) {
            view.refreshFinished();
        }
    }

    private void onWeather(Area area, ApiResult<WeatherBean> result) {
        if (result == null || result.data == null) {
            refreshFinished();
            return;
        }
        // The cache is written before the rows are built. For example, area id 101 gives the key
        // "sp_key_weather_data101".
        SpUtils.putString("sp_key_weather_data" + area.areaId, JsonUtils.toJson(result.data));
        showWeather(result.data);
    }

    public void showWeather(WeatherBean bean) {
        if (bean == null || view == null) {
            return;
        }
        // Rows always keep this order: the two fixed rows, the optional fifteen-day row, the fixed
        // ad row, then the optional life-index, video and news rows. A missing or empty section
        // adds no row.
        List<BaseWeatherModel> list = new ArrayList<>();
        list.add(new BaseWeatherModel().setItemType(1001).setWeatherBean(bean));
        list.add(new BaseWeatherModel().setItemType(1002).setWeatherBean(bean));
        String pkg = AppUtils.getPackageName(BaseApplication.instance);
        // Only these two package names swap the fifteen-day row's type from 1004 to 1010; the bean
        // passed along is the same either way.
        boolean variant = "com.example.firstcalendar".equals(pkg) || "com.example.secondcalendar".equals(pkg);
        if (!CollectionUtils.isEmpty(bean.getWeatherFifteens())) {
            list.add(new BaseWeatherModel().setItemType(variant ? 1010 : 1004).setWeatherBean(bean));
        }
        list.add(new BaseWeatherModel().setItemType(1009).setAdPlaceId("10020templateGD"));
        if (!CollectionUtils.isEmpty(bean.getLifeIndexes())) {
            list.add(new BaseWeatherModel().setItemType(1005).setWeatherBean(bean));
        }
        if (bean.getVideo() != null) {
            list.add(new BaseWeatherModel().setItemType(1006).setWeatherBean(bean));
        }
        if (AdConfigManager.getInstance().hasPlace(NewsViewHolder.PLACE_ID)) {
            list.add(new BaseWeatherModel().setItemType(1007));
        }
        view.showWeatherList(list);
        // The cast throws ClassCastException if the view is anything other than a
        // WeatherPageFragment.
        Area area = ((WeatherPageFragment) view).area;
        Area current = CityManager.getInstance().getCurrentArea();
        // Areas are matched by cityId, not by object identity. The event is posted only when both
        // areas are known and real-time data exists.
        if (area != null && current != null && area.cityId == current.cityId && bean.getWeatherRealTime() != null) {
            EventBus.getInstance().post(new WeatherCodeEvent(bean.getWeatherRealTime().getWeatherCode(), bean.getWeatherRealTime().getIsNight()));
        }
    }
}
