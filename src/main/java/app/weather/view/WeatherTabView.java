/*
 * Lets a view receive the current area, its weather pages and an operation ad from
 * WeatherTabPresenter.
 */
package app.weather.view;

import com.icecream.adshell.http.AdBean;
import com.dorromex.weather.module.weather.WeatherPageFragment;

import app.weather.module.city.select.manage.bean.Area;

import app.base.mvp.BaseView;

import java.util.List;

public interface WeatherTabView extends BaseView {

    /**
     * The position is the page index. WeatherTabPresenter passes 0 together with the first area.
     */
    void showArea(Area area, int position);

    /**
     * Receives one fragment per area, in the order of the area list.
     */
    void showPages(List<WeatherPageFragment> pages);

    void showAd(AdBean.OperationData ad);
}
