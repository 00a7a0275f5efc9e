/*
 * Runs a short-lived service that refreshes the current area's weather when a widget or its
 * refresh button starts it, then stops itself. On API 26 and up, each start first posts a
 * foreground notification. The intent's type extra and action then pick the refresh route.
 * refreshWeather sends the request on an io thread and hands the result to saveWeather on the main
 * thread. saveWeather caches the data under a per-area key that the widget providers read on their
 * next update. The shared handler field carries a single delayed stop, and each start command
 * resets it.
 */
package app.weather.widget;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.rockstarsgames.gtasa.R;
import com.dorromex.weather.mid.notification.NotificationBuilderCompact;
import com.dorromex.weather.module.weather.bean.WeatherBean;

import app.weather.api.WeatherApi;
import app.city.select.manager.CityManager;
import app.weather.module.city.select.manage.bean.Area;
import app.startup.BaseApplication;
import base.core.bean.ApiResult;
import app.util.JsonUtils;
import app.startup.util.ToastUtils;
import com.app.base.util.AppUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import lib.base.storage.prefs.SpUtils;

import java.util.Map;

public class WeatherService extends Service {

    /**
     * Created lazily during the first start command, which runs on the main thread, so the delayed
     * stop runs on the main looper; it is kept across start commands so a later start can cancel
     * the earlier stop.
     */
    public Handler handler;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound; widgets and the
        // refresh button reach it through start intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A service launched with startForegroundService on API 26 and up must call
        // startForeground soon after starting, so the notification is posted before any other
        // work.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {// >=26
            RemoteViews remoteView = new RemoteViews(AppUtils.getPackageName(BaseApplication.instance), R.layout.notification_place_holder);
            remoteView.setTextViewText(R.id.text, "权威预报天气和空气质量");
            //设置前台服务
            NotificationBuilderCompact builder = new NotificationBuilderCompact(BaseApplication.instance);
            builder.setOngoing(true);
            builder.setPriority(Notification.PRIORITY_MAX);
            builder.setCustomBigContentView(remoteView);
            builder.setContent(remoteView);
            builder.setAutoCancel(false);
            builder.setShowWhen(true);
            builder.setWhen(System.currentTimeMillis());
            builder.setSmallIcon(R.mipmap.w_d_cloudy);
            builder.setLargeIconResource(R.mipmap.w_d_cloudy);
            builder.setNotificationColor(BaseApplication.instance.getResources().getColor(R.color.shallowBlue));
            Notification notification = builder.build();
            startForeground(30000, notification);
        }
        // A null intent skips the refresh but not the delayed stop below.
        if (intent != null) {
            // Only two pairs trigger a refresh: click type with the refresh action shows a toast,
            // and widget type with the update action does not; any other combination refreshes
            // nothing.
            String type = intent.getStringExtra("intent_type_key");
            if (TextUtils.equals("intent_type_click", type)) {
                String action = intent.getAction();
                if (TextUtils.equals("action_click_weather_refresh", action)) {
                    refreshWeather(true);
                }
            } else if (TextUtils.equals("intent_type_app_widget", type)) {
                String action = intent.getAction();
                if (TextUtils.equals("action_app_widget_update", action)) {
                    refreshWeather(false);
                }
            }
        }
        if (handler == null) {
            handler = new Handler();
        }
        // Clearing earlier posts restarts the countdown: a start at 0 s and another at 4 s leave a
        // single stop at 14 s.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Removes the notification and stops the service.
                stopForeground(true);//结束前台服务
                stopSelf();
            }
        }, 10 * 1000);
        // The base implementation returns START_STICKY, so the system may recreate a killed
        // service with a null intent.
        return super.onStartCommand(intent, flags, startId);
    }

    public final void refreshWeather(final boolean showtoast) {
        // There is no fallback to the first saved area here, so with no current area nothing is
        // requested and no toast appears.
        final Area currArea = CityManager.getInstance().getCurrentArea();
        // 请求当前城市的天气
        if (currArea != null) {
            Map<String, String> params = currArea.toParams();
            WeatherApi.getInstance().getService().requestWeather(params)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())//切换订阅与回调所在的线程
                    .subscribe(weatherBeanApiResult -> saveWeather(currArea, showtoast, weatherBeanApiResult),
                            WeatherService::logError);//指定回调监听者：消费者
        }
    }

    public static void saveWeather(Area currArea, boolean showtoast, ApiResult<WeatherBean> weatherBeanApiResult) {
        final WeatherBean weatherBean = weatherBeanApiResult.data;
        // When the result carries no data, nothing is cached and no toast is shown.
        if (weatherBean != null) {
            // For an areaId of 101 the key is sp_key_weather_data101, the same key the widget
            // providers read back.
            SpUtils.putString("sp_key_weather_data" + currArea.areaId, JsonUtils.toJson(weatherBean));
            AppUtils.updateAreaWeather(currArea, weatherBean);
            if (showtoast) {
                ToastUtils.show("刷新天气成功", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * The error is dropped, so a failed request shows no toast even when showtoast is true.
     */
    public static void logError(Throwable throwable) {
    }
}
