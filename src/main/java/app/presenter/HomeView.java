/*
 * Screen callbacks driven by HomePresenter: it supplies the container id, shows city rows, locks
 * the menu and refreshes weather cities.
 */
package app.presenter;

import app.base.mvp.BaseView;
import app.ui.about.holder.CityState;

import java.util.List;

public interface HomeView extends BaseView {

    int getFragmentContainerId();

    void showCities(List<CityState> cityStateList);

    void setCityMenuLocked(boolean locked);

    void refreshWeatherCities();
}
