/*
 * Handles the saved cities loaded at startup. It makes the city at the given index current only if
 * no city is selected yet, then asks the home presenter to reload cities unless the activity is
 * finishing.
 */
package lib.common.base.startup.rx;

import com.fennovel.kmwnl.home.MainActivity;

import java.util.List;

import app.city.select.manager.CityManager;
import app.presenter.HomePresenter;
import app.weather.module.city.select.manage.bean.Area;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Takes the saved cities loaded at start: the city at index becomes current when none is, and the
 * drawer is filled.
 */
public class StartupConsumer implements Consumer<List<Area>> {

    public final MainActivity activity;
    public final int index;

    public StartupConsumer(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void accept(List<Area> areas) {
        // An index past the end of the list, which includes any index on an empty list, skips both
        // the selection and the reload.
        if (index >= areas.size()) {
            return;
        }
        CityManager manager = CityManager.getInstance();
        if (manager.currentArea == null) {
            manager.selectCity(areas.get(index).cityId);
        }
        HomePresenter presenter = MainActivity.presenterOf(activity);
        if (presenter != null && !activity.isFinishing()) {
            presenter.loadCities();
        }
    }
}
