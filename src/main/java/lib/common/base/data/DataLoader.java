/*
 * Singleton, created on first use, that exposes local data as RxJava observables. getCities defers
 * reading the saved areas until subscription, so the scheduler the caller chooses decides which
 * thread does the read.
 */
package lib.common.base.data;

import java.util.List;
import java.util.concurrent.Callable;

import app.city.select.manager.CityManager;
import app.weather.module.city.select.manage.bean.Area;
import io.reactivex.rxjava3.core.Observable;

/**
 * Local data of the app, read as observables so callers can load it off the main thread.
 */
public class DataLoader {

    public static DataLoader defaultInstance;
    public final Service service = new Service();

    public static DataLoader getDefaultInstance() {
        if (defaultInstance == null) {
            defaultInstance = new DataLoader();
        }
        return defaultInstance;
    }

    public Service getService() {
        return service;
    }

    public static class Service {

        /** The saved cities. */
        public Observable<List<Area>> getCities() {
            // fromCallable runs the read once per subscription; RxJava signals a null result as an
            // error.
            return Observable.fromCallable(new Callable<List<Area>>() {
                @Override
                public List<Area> call() {
                    return CityManager.getInstance().getAreas();
                }
            });
        }
    }
}
