/*
 * Turns the device location into the located city. requestLocation checks permission, picks a
 * provider, and then uses the last known fix or waits for a single update. locate asks the server
 * for the matching area and saves it through CityManager. Failure paths post a LocationStatus
 * event instead of throwing, so callers listen on the EventBus rather than for a return value.
 */
package app.core.weather.location.helper;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.city.select.manager.CityManager;
import app.model.state.LocationStatus;
import app.startup.BaseApplication;
import app.weather.api.WeatherApi;
import base.bus.EventBus;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 定位：设备位置 -> 服务端最近城市 -> 保存为定位城市；失败时发出 LocationStatus(0)
 */
public class LocationHelper {
    public static LocationHelper instance;

    public static synchronized LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    /**
     * openSettings: when the location service is off, the system location settings are opened.
     */
    public void requestLocation(Fragment fragment, boolean openSettings) {
        Context context = BaseApplication.instance;
        // Fails only when neither fine nor coarse permission is granted; either one is enough.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            onFailed();
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = null;
        // The network provider is tried before GPS. With both off, provider stays null.
        if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        }
        if (provider == null) {
            // The settings screen opens only when asked for and the fragment is still attached.
            // The request fails either way, so it must be made again after the user turns location
            // on.
            if (openSettings && fragment != null && fragment.getActivity() != null) {
                fragment.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
            onFailed();
            return;
        }
        // A cached fix is used at once, with no waiting for a new one.
        Location last = manager.getLastKnownLocation(provider);
        if (last != null) {
            locate(last);
        } else {
            // Waits for one fix, which is delivered to locate on the main thread.
            manager.requestSingleUpdate(provider, this::locate, Looper.getMainLooper());
        }
    }

    public void locate(Location location) {
        WeatherApi.getInstance().getService()
                .locate(location.getLatitude(), location.getLongitude())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A reply with no area is treated like a network error.
                    if (result != null && result.data != null) {
                        CityManager.getInstance().setLocationCity(result.data);
                    } else {
                        onFailed();
                    }
                }, throwable -> onFailed());
    }

    public static void onFailed() {
        EventBus.getInstance().post(new LocationStatus(0));
    }
}
