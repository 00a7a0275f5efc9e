/*
 * Ties the base weather widget to WeatherWidget41Provider, so updateViews pushes to every instance
 * of that provider using the caller's layout.
 */
package app.weather.widget.view;

import android.content.ComponentName;
import android.content.Context;

import app.weather.widget.WeatherWidget41Provider;

/**
 * 对应 WeatherWidget41Provider 的天气 widget
 */
public class WeatherWidget41View extends BaseWeatherWidget {

    public WeatherWidget41View(Context context, int resId) {
        super(context, resId);
    }

    @Override
    public ComponentName getProviderComponent(Context mContext) {
        return new ComponentName(mContext, WeatherWidget41Provider.class);
    }
}
