package app.ui.fifteen.presenter;

import app.ui.fifteen.view.FifteenWeatherModelView;

import app.startup.base.mvp.BasePresenter;

/**
 * @description 15 天天气模型 Presenter
 **/
public class FifteenModelPresenter extends BasePresenter<FifteenWeatherModelView> {
}
