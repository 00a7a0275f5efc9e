/*
 * Checks the two home-screen weather widgets against one saved city and its cached weather.
 * Creating a widget must draw from the cache and start the weather service, and a refresh tap must
 * fetch, store and redraw. A weather tap must open the splash screen. The custom shadow makes
 * provider-wide updates reach the created widget views, and setUp seeds the city table and the
 * preferences every test reads.
 */
package app.weather.widget;

import app.TestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static app.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.fennovel.kmwnl.splash.SplashActivity;
import com.rockstarsgames.gtasa.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import app.city.select.manager.CityManager;
import app.weather.module.city.select.manage.bean.Area;
import lib.base.storage.prefs.SpUtils;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeatherWidgetTest.WidgetHost.class)
public class WeatherWidgetTest {

    /** Robolectric's widget host leaves out updates by provider; a launcher applies them to each of its widgets. */
    @Implements(AppWidgetManager.class)
    public static class WidgetHost extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Forwards to the per-id overload with every id registered for the provider, so
            // getViewFor returns the redrawn views; with no widgets the array is empty.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    StubServer server;
    Application app;
    ShadowAppWidgetManager widgets;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Cleared so the manager is rebuilt for this test before the city is inserted.
        CityManager.instance = null;
        Area area = new Area();
        area.areaId = "440100";
        area.name = "广州";
        area.location = "广东 广州";
        CityManager.getInstance().dao().insert(area);
        // what an earlier refresh stored
        SpUtils.putString("sp_key_weather_data440100",
                "{\"weatherToday\":{\"weatherCode\":9,\"weatherText\":\"小雨\",\"tempLow\":-2.6,\"tempHigh\":3.7}}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void updateDrawsCachedWeatherAndStartsService() {
        int[] ids = {widgets.createWidget(WeatherWidget41Provider.class, R.layout.widget_weather_41),
                widgets.createWidget(WeatherWidget42Provider.class, R.layout.widget_weather_42)};
        for (int id : ids) {
            View widget = widgets.getViewFor(id);
            assertEquals("小雨", text(widget, R.id.tv_weather));
            // Pins truncation toward zero: tempLow -2.6 gives -2 and tempHigh 3.7 gives 3, where
            // flooring would give -3 and rounding would give 4.
            assertEquals("-2~3°", text(widget, R.id.tv_weather_temp));
            assertEquals("广州", text(widget, R.id.tv_weather_city));
            // Started services are consumed in order, so each loop round takes the start made by
            // its own widget's update.
            Intent service = shadowOf(app).getNextStartedService();
            assertEquals(WeatherService.class.getName(), service.getComponent().getClassName());
            assertEquals("action_app_widget_update", service.getAction());
        }
    }

    @Test
    public void refreshTapFetchesStoresAndToasts() throws Exception {
        int id = widgets.createWidget(WeatherWidget42Provider.class, R.layout.widget_weather_42);
        // Drops the start made by createWidget, so the next started service is the tap's.
        shadowOf(app).clearStartedServices();
        View widget = widgets.getViewFor(id);
        widget.findViewById(R.id.img_refresh).performClick();
        Intent tap = shadowOf(app).getNextStartedService();
        assertEquals("action_click_weather_refresh", tap.getAction());

        // The service is built from the tap intent itself and gets one start command with start id
        // 1, as the system would deliver it.
        ServiceController<WeatherService> controller = Robolectric.buildService(WeatherService.class, tap).create().startCommand(0, 1);
        // 广州 in weather.tsv: 多云 22~29
        waitFor(() -> SpUtils.getString("sp_key_weather_data440100", "").contains("多云"));
        assertEquals("刷新天气成功", ShadowToast.getTextOfLatestToast());
        View redrawn = widgets.getViewFor(id);
        assertEquals("多云", text(redrawn, R.id.tv_weather));
        assertEquals("22~29°", text(redrawn, R.id.tv_weather_temp));

        // foreground while it works (API 26+), with the weather channel
        WeatherService service = controller.get();
        // Foreground state is read from the service instance the controller created, so the
        // notification belongs to the run that did the refresh.
        assertEquals(30000, shadowOf(service).getLastForegroundNotificationId());
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        NotificationManager manager = (NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel("weather_service"));
        // ten seconds after the last start the notification goes
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void weatherTapOpensSplashFromWidget() {
        int id = widgets.createWidget(WeatherWidget41Provider.class, R.layout.widget_weather_41);
        // The click fires the pending intent bound to this view, so the asserted start comes from
        // the widget's layout, not from test code.
        widgets.getViewFor(id).findViewById(R.id.img_weather).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("from_widget", intent.getStringExtra("from"));
    }
}
