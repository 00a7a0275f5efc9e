package app.almanac.model;

import base.core.presenter.BasePresenter;

public class AlmanacRecord extends BasePresenter {
}
