/*
 * Acts as the widget provider for the widget_weather_41 layout. On each update it first draws
 * whatever weather is cached, then starts WeatherService to fetch fresh data. The area is the
 * current one from CityManager, or else the first saved area. Its cached JSON is read under the
 * same per-area key that WeatherService.saveWeather writes. WeatherWidget41View then pushes the
 * result to every instance of this provider, and the other callbacks only delegate to the
 * superclass.
 */
package app.weather.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.rockstarsgames.gtasa.R;
import com.dorromex.weather.module.weather.bean.WeatherBean;

import app.city.select.manager.CityManager;
import app.weather.module.city.select.manage.bean.Area;
import app.weather.widget.view.BaseWeatherWidget;
import app.weather.widget.view.WeatherWidget41View;
import app.startup.BaseApplication;
import app.util.JsonUtils;
import common.lib.core.util.CollectionUtils;
import lib.base.storage.prefs.SpUtils;

import java.util.List;

public class WeatherWidget41Provider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        BaseWeatherWidget weatherWidget = new WeatherWidget41View(BaseApplication.instance, R.layout.widget_weather_41);
        // 获取展示的城市信息
        Area currArea = CityManager.getInstance().getCurrentArea();
        // With no current area but saved areas [A, B], A is shown; if the list is null or empty,
        // currArea stays null and the widget is drawn without city or weather.
        if (currArea == null) {
            List<Area> areas = CityManager.getInstance().getAreas();
            if (!CollectionUtils.isEmpty(areas)) {
                currArea = areas.get(0);
            }
        }
        WeatherBean weatherBean = null;
        if (currArea != null) {
            String weatherStr = SpUtils.getString("sp_key_weather_data" + currArea.areaId, "");
            // With nothing cached, weatherBean stays null, and updateViews still pushes the layout
            // with its click bindings.
            if (!TextUtils.isEmpty(weatherStr)) {
                weatherBean = JsonUtils.fromJson(weatherStr, WeatherBean.class);
            }
        }
        // appWidgetIds is not used, because the push goes by ComponentName to all instances at
        // once.
        weatherWidget.updateViews(context, currArea, weatherBean);

        // This type and action match the widget branch of onStartCommand, so the refresh runs
        // without a toast.
        Intent intent = new Intent(context, WeatherService.class);
        intent.putExtra("intent_type_key", "intent_type_app_widget");
        intent.setAction("action_app_widget_update");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {// >=26
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }
}
