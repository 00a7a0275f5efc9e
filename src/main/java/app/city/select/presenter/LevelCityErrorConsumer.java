/*
 * Error handler for a child-area request. It shows the view's error state, or does nothing once
 * the view is gone.
 */
package app.city.select.presenter;

import io.reactivex.rxjava3.functions.Consumer;

public class LevelCityErrorConsumer implements Consumer<Throwable> {

    public final CityLevelPresenter presenter;

    public LevelCityErrorConsumer(CityLevelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        if (presenter.view != null) {
            presenter.view.showError();
        }
    }
}
