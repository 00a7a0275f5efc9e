/*
 * Binds the generic page actions of PageActionListener to the weather tab's presenter and
 * fragment, adding no behaviour of its own.
 */
package app.core.weather.module.page.presenter;

import com.dorromex.weather.module.weather.WeatherTabFragment;

import app.weather.presenter.PageActionListener;
import app.weather.presenter.WeatherTabPresenter;

/**
 * The no-city dialog's choices acted on for the weather tab.
 */
public class NoCityDialogListener extends PageActionListener {

    public NoCityDialogListener(WeatherTabPresenter presenter, WeatherTabFragment fragment) {
        super(presenter, fragment);
    }
}
