package app.presenter;

import app.base.mvp.BaseView;
import app.ui.about.holder.CityState;

import java.util.List;

public interface HomeView extends BaseView {

    int getSelectedTabId();

    void showTabs(List<CityState> cityStateList);

    void setCityMenuEnabled(boolean enabled);

    void refreshWeatherCities();
}
