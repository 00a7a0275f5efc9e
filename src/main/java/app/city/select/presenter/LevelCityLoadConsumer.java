/*
 * Success handler for a child-area request. A non-empty list is shown under its parent area; a
 * null result, null data or an empty list shows the error state instead.
 */
package app.city.select.presenter;

import com.dorromex.weather.module.city.bean.AreaInfo;

import base.core.bean.ApiResult;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public class LevelCityLoadConsumer implements Consumer<ApiResult<List<AreaInfo>>> {

    public final CityLevelPresenter presenter;
    public final AreaInfo parent;

    public LevelCityLoadConsumer(CityLevelPresenter presenter, AreaInfo parent) {
        this.presenter = presenter;
        this.parent = parent;
    }

    @Override
    public void accept(ApiResult<List<AreaInfo>> result) {
        // Nothing is shown once the view is detached.
        if (presenter.view == null) {
            return;
        }
        if (result != null && result.data != null && !result.data.isEmpty()) {
            presenter.view.showArea(parent, result.data);
        } else {
            presenter.view.showError();
        }
    }
}
