package app.city.select.presenter;

import app.startup.base.mvp.BasePresenter;
import app.ui.city.CityView;

/**
 * 逐级选择城市；子级由 LevelCityItemListener 请求，结果经 LevelCityLoadConsumer 交给 view
 */
public class CityLevelPresenter extends BasePresenter<CityView> {
}
