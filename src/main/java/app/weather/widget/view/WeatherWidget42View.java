/*
 * Ties the base weather widget to WeatherWidget42Provider, so updateViews pushes to every instance
 * of that provider using the caller's layout.
 */
package app.weather.widget.view;

import android.content.ComponentName;
import android.content.Context;

import app.weather.widget.WeatherWidget42Provider;

/**
 * 对应 WeatherWidget42Provider 的天气 widget
 */
public class WeatherWidget42View extends BaseWeatherWidget {

    public WeatherWidget42View(Context context, int resId) {
        super(context, resId);
    }

    @Override
    public ComponentName getProviderComponent(Context mContext) {
        return new ComponentName(mContext, WeatherWidget42Provider.class);
    }
}
