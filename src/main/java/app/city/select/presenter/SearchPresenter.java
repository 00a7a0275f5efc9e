/*
 * Presenter for the city selection screen. It loads hot cities and top-level areas together and
 * shows search responses, and it makes no view calls once the view is detached.
 */
package app.city.select.presenter;

import android.widget.Toast;

import com.dorromex.weather.module.city.bean.AreaInfo;

import app.startup.base.mvp.BasePresenter;
import app.startup.util.ToastUtils;
import app.ui.city.CityListView;
import app.weather.api.WeatherApi;
import base.core.bean.ApiResult;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

/**
 * 选择城市页：热门城市与省份，搜索
 */
public class SearchPresenter extends BasePresenter<CityListView> {

    public Disposable disposable;

    public void loadAreaGroups() {
        WeatherApi service = WeatherApi.getInstance().getService();
        // zip waits for both requests and emits one pair: index 0 holds the hot cities and index 1
        // the getChildAreas result. If either request fails, only the toast appears and no groups
        // are shown.
        Observable.zip(service.getHotCities(), service.getChildAreas(0, ""),
                        (hot, areas) -> Arrays.asList(hot.data, areas.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(groups -> {
                    if (view != null) {
                        view.showAreaGroups(groups.get(0), groups.get(1));
                    }
                }, throwable -> ToastUtils.show("城市数据加载失败", Toast.LENGTH_SHORT));
    }

    public void showSearchResult(String keywords, ApiResult<List<AreaInfo>> response) {
        if (view == null) {
            return;
        }
        // A null response, null data or an empty list all show the empty state; the keywords are
        // passed along only with results.
        if (response == null || response.data == null || response.data.isEmpty()) {
            view.showEmpty();
        } else {
            view.showCityList(keywords, response.data);
        }
    }
}
