/*
 * Builds a RemoteViews for a weather widget layout. The constructor binds the refresh button to
 * WeatherService, and the weather, temperature, city, time and date views to opening
 * SplashActivity, once per instance. updateViews fills in the text and icon from a WeatherBean,
 * and those bindings travel with it. It then pushes the views to the provider a subclass names
 * through getProviderComponent. The providers build a fresh instance for every update.
 */
package app.weather.widget.view;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.fennovel.kmwnl.splash.SplashActivity;
import com.rockstarsgames.gtasa.R;
import com.dorromex.weather.module.weather.bean.WeatherBean;

import app.weather.module.city.select.manage.bean.Area;
import app.weather.widget.WeatherService;
import com.app.weather.icon.WeatherIconMapper;
import com.app.base.util.AppUtils;

/**
 * 天气 widget 基类
 */
public abstract class BaseWeatherWidget {

    /**
     * Collects every pending view change and is pushed as a whole; it is null when construction
     * failed.
     */
    public RemoteViews remoteViews;

    /**
     * Any exception is caught and printed; when the views cannot be made, remoteViews stays null
     * and no click is bound.
     */
    public BaseWeatherWidget(Context context, int resId) {
        try {
            remoteViews = new RemoteViews(AppUtils.getPackageName(context), resId);
            bindClickIntents(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 给一些控件添加点击事件
     */
    public void bindClickIntents(Context context) {
        if (remoteViews != null) {
            // The click type and refresh action make onStartCommand refresh and show the success
            // toast.
            Intent intent = new Intent(context, WeatherService.class);
            intent.putExtra("intent_type_key", "intent_type_click");
            intent.setAction("action_click_weather_refresh");
            PendingIntent refreshPendingIntent;
            // On API 26 and up the service must be started in the foreground, matching its
            // startForeground call; FLAG_IMMUTABLE stops the receiver from altering the intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {// >=26
                refreshPendingIntent = PendingIntent.getForegroundService(context, 10000, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                refreshPendingIntent = PendingIntent.getService(context, 10000, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }
            remoteViews.setOnClickPendingIntent(R.id.img_refresh, refreshPendingIntent);
            // 添加点击事件，点击后打开启动页
            remoteViews.setOnClickPendingIntent(R.id.img_weather, createOpenAppIntent(context));
            remoteViews.setOnClickPendingIntent(R.id.tv_weather, createOpenAppIntent(context));
            remoteViews.setOnClickPendingIntent(R.id.tv_weather_temp, createOpenAppIntent(context));
            remoteViews.setOnClickPendingIntent(R.id.tv_weather_city, createOpenAppIntent(context));
            remoteViews.setOnClickPendingIntent(R.id.tv_time, createOpenAppIntent(context));
            remoteViews.setOnClickPendingIntent(R.id.tv_date, createOpenAppIntent(context));
        }
    }

    /**
     * 刷新 widget 视图的内容
     */
    public void updateViews(Context context, Area currArea, WeatherBean weatherBean) {
        // With a null bean, the text, icon and city are all left as the layout defines them, but
        // the views are still pushed.
        if (weatherBean != null) {
            // 天气状态和温度
            WeatherBean.WeatherDay weatherToday = weatherBean.getWeatherToday();
            if (weatherToday != null) {
                if (!TextUtils.isEmpty(weatherToday.getWeatherText())) {
                    remoteViews.setTextViewText(R.id.tv_weather, weatherToday.getWeatherText());
                }
                int tempMin = (int) weatherToday.getTempLow(); // 最低气温
                int tempMax = (int) weatherToday.getTempHigh();// 最高气温
                // The casts drop any fraction toward zero, so a low of 12.8 and a high of 21.4
                // read 12~21°.
                remoteViews.setTextViewText(R.id.tv_weather_temp, tempMin + "~" + tempMax + "°");

                int weatherResid = WeatherIconMapper.getIconRes(weatherToday.getWeatherCode());
                // 设置图片
                try {
                    // Any exception here is printed, and the city and push steps still run.
                    remoteViews.setImageViewResource(R.id.img_weather, weatherResid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 当前城市
            if (currArea != null && currArea.name != null) {
                // The city is set only inside the bean check, so without cached weather no city
                // name is shown.
                remoteViews.setTextViewText(R.id.tv_weather_city, currArea.name);
            }
        }

        ComponentName componentName = getProviderComponent(context);
        if (componentName != null) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // Updating by ComponentName replaces the views of every placed instance of that
            // provider.
            appWidgetManager.updateAppWidget(componentName, remoteViews);
        }
    }

    /**
     * 获取对应的 provider ComponentName
     */
    public abstract ComponentName getProviderComponent(Context mContext);

    public final PendingIntent createOpenAppIntent(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("from", "from_widget");
        // PendingIntent identity ignores extras, so the six calls in bindClickIntents share one
        // token, and FLAG_UPDATE_CURRENT rewrites its extras with the same values.
        return PendingIntent.getActivity(context, 10000, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
