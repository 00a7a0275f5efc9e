/*
 * Loads air-quality data for the current area and turns it into an ordered list of card models for
 * the view. loadAqi runs the request on an io thread and hands the response's data to showAqi on
 * the main thread. showAqi then pushes the AQI index and the card list to the view. A failed
 * request goes to onLoadError, which only hides the loading state. All three methods share the
 * view field inherited from BasePresenter.
 */
package app.aqi.presenter;

import com.dorromex.weather.module.aqi.bean.AqiBean;
import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;

import app.aqi.view.AqiView;
import app.startup.base.mvp.BasePresenter;
import app.city.select.manager.CityManager;
import app.weather.module.city.select.manage.bean.Area;
import app.weather.api.WeatherApi;
import common.lib.core.util.CollectionUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

public class AqiPresenter extends BasePresenter<AqiView> {

    /**
     * When there is no current area, this returns before any request, so the view gets neither
     * cards nor a hideLoading call.
     */
    public void loadAqi() {
        Area area = CityManager.getInstance().getCurrentArea();
        if (area == null) {
            return;//为空 无法定位
        }
        // The area's own parameter map is sent unchanged as the query for getAqi.
        Map<String, String> params = area.toParams();
        WeatherApi.getInstance().getService()
                .getAqi(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Rendering is skipped if the response is null or the view has been detached
                    // by the time the result arrives on the main thread.
                    if (response != null) {
                        if (view != null) {
                            showAqi(response.data);
                        }
                    }
                }, this::onLoadError);
    }

    /**
     * Card order is: map, suggestion, hourly, ad, daily plus ad, rank, stations. For example, a
     * bean with no suggestion, hours, days, rank or stations yields just two cards, 1001 and 1005.
     */
    public final void showAqi(AqiBean aqiBean) {
        if (aqiBean == null) {
            return;
        }

        // A new list is built on each call, so the view always receives a full replacement rather
        // than changes.
        ArrayList<BaseWeatherModel> models = new ArrayList<>();

        //空气图功能区
        models.add(new BaseWeatherModel().setItemType(1001).setAqiBean(aqiBean));

        //空气建议 可以没有数据
        if (aqiBean.getSuggest() != null) {
            models.add(new BaseWeatherModel().setItemType(1002).setAqiBean(aqiBean));
        }

        if (!CollectionUtils.isEmpty(aqiBean.getAqiHours())) {
            //时数据
            models.add(new BaseWeatherModel().setItemType(1003).setAqiBean(aqiBean));
        }

        //广告
        models.add(new BaseWeatherModel().setItemType(1005).setAdPlaceId(""));


        if (!CollectionUtils.isEmpty(aqiBean.getAqiDays())) {
            //天数据
            models.add(new BaseWeatherModel().setItemType(1004).setAqiBean(aqiBean));
            //广告
            models.add(new BaseWeatherModel().setItemType(1005).setAdPlaceId(""));
        }

        //排名
        if (aqiBean.getCityRank() != null) {//可能没有数据
            models.add(new BaseWeatherModel().setItemType(1007).setAqiBean(aqiBean));
        }


        //可能没有数据
        if (!CollectionUtils.isEmpty(aqiBean.getStationData())) {
            //监测站点
            models.add(new BaseWeatherModel().setItemType(1006).setAqiBean(aqiBean));
        }


        // When aqiInfo is missing, the index shown falls back to 0.
        if (aqiBean.getAqiInfo() != null) {
            view.showAqiIndex(aqiBean.getAqiInfo().getAqi());
        } else {
            view.showAqiIndex(0);
        }

        view.showCards(models);
    }

    /**
     * Only the loading state is cleared; no error message reaches the view.
     */
    public void onLoadError(Throwable e) {
        if (view != null) {
            view.hideLoading();
        }
    }
}
