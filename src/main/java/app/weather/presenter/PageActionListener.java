/*
 * Carries out page actions requested through PageActionHelper. Opening location settings asks
 * LocationHelper for a location using the held fragment, and city selection routes to the
 * select-city screen by ARouter path.
 */
package app.weather.presenter;

import androidx.fragment.app.Fragment;

import app.core.weather.location.helper.LocationHelper;

import com.alibaba.android.arouter.launcher.ARouter;

import ui.page.PageActionHelper;

/**
 * @Description: 页面的一些动作
 */

public class PageActionListener implements PageActionHelper.Listener {
    /**
     * Kept for the location request, which takes a Fragment.
     */
    public final Fragment fragment;

    public PageActionListener(WeatherTabPresenter presenter, Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void openLocationSettings() {
        LocationHelper.getInstance().requestLocation(fragment, true);
    }

    @Override
    public void openCitySelect() {
        ARouter.getInstance().build("/weather/selectCity").navigation();
    }
}
