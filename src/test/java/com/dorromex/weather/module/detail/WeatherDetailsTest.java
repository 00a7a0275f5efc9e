/*
 * Opens the weather detail screens the way a user does, by tapping views on the weather tab hosted
 * in a bare activity. It then drives the fifteen-day, air-quality and rain pages against the local
 * server's data for one saved city. Native graphics mode lets screen() render real pixels into PNG
 * files under the temp directory. Two further tests call the presenters directly: one checks that
 * overlapping loads store each answer under the city it was asked for, the other that answers
 * arriving with no view attached pass without throwing.
 */
package com.dorromex.weather.module.detail;

import app.TestSupport;
import static app.TestSupport.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.weather.module.aqi.AqiFragment;
import com.dorromex.weather.module.fifteen.FifteenPageFragment;
import com.dorromex.weather.module.fifteen.bean.FifteenWeatherBean;
import com.dorromex.weather.module.rain.RainWarningActivity;
import com.dorromex.weather.module.weather.WeatherTabFragment;
import com.rockstarsgames.gtasa.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.aqi.presenter.AqiPresenter;
import app.city.select.manager.CityManager;
import app.ui.fifteen.presenter.FifteenPresenter;
import base.core.bean.ApiResult;
import lib.base.storage.prefs.SpUtils;
import app.weather.module.city.select.manage.bean.Area;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeatherDetailsTest {

    StubServer server;
    AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        CityManager.instance = null;
        Area area = new Area();
        area.areaId = "310100";
        area.name = "上海";
        area.location = "上海";
        // The only saved city, so every page opened below shows it.
        CityManager.getInstance().dao().insert(area);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The weather tab as the home screen shows it, with the city's page loaded; then a tap on one of its views. */
    Intent clickOnWeatherPage(int viewId) throws Exception {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the tab synchronously, but its page content still arrives from the
        // server, hence the wait below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WeatherTabFragment()).commitNow();
        // The check is isShown rather than mere presence, so the click lands on a view whose whole
        // parent chain is visible.
        waitFor(() -> host.findViewById(viewId) != null && host.findViewById(viewId).isShown());
        host.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the intent is returned; the caller builds the target activity from it, so extras
        // are checked as they would be delivered.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void screen(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("java.io.tmpdir"), "screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void tomorrowOpensFifteenDaysAtTomorrow() throws Exception {
        Intent intent = clickOnWeatherPage(R.id.rel_weather_tomorrow);
        assertEquals(WeatherDetailActivity.class.getName(), intent.getComponent().getClassName());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Two-digit month and day separated by a slash, in a fixed locale so the digits do not
        // depend on the machine's settings.
        String date = new SimpleDateFormat("MM/dd", Locale.US).format(tomorrow.getTime());
        assertEquals(date, intent.getStringExtra("date"));

        WeatherDetailActivity activity = Robolectric.buildActivity(WeatherDetailActivity.class, intent).setup().get();
        FifteenPageFragment page = (FifteenPageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_detail_content);
        waitFor(() -> page.tabLayout.getTabCount() == 15 && page.adapter.getItemCount() > 0);
        // yesterday, today, tomorrow: the tapped day is selected and shown
        assertEquals(2, page.tabLayout.getSelectedTabPosition());
        assertEquals(date, page.weathers.get(2).getWeather().getDateMonth());
        waitFor(() -> page.recyclerView.findViewById(R.id.tv_day_temp) != null);
        TextView temp = page.recyclerView.findViewById(R.id.tv_day_temp);
        // The int cast truncates, so a low of 17.8 would have to appear as 17~ at the start of the
        // text.
        int low = (int) page.weathers.get(2).getWeather().getTempLow();
        assertTrue(temp.getText().toString().startsWith(low + "~"));
        assertTrue(((TextView) activity.findViewById(R.id.tv_detail_title)).getText().toString().contains("上海"));
        // the day's news row ends the day: weather, gap, hours, gap, news
        assertEquals(5, page.adapter.getItemCount());
        // Row 4 may lie off screen, so the list scrolls there and waits for its holder before
        // reading its views.
        page.recyclerView.scrollToPosition(4);
        waitFor(() -> page.recyclerView.findViewHolderForAdapterPosition(4) != null);
        LinearLayout news = (LinearLayout) page.recyclerView.findViewHolderForAdapterPosition(4).itemView;
        assertEquals(page.weathers.get(2).getNewsInfoList().get(0).getTitle(), ((TextView) news.getChildAt(0)).getText().toString());
        screen(activity, "fifteen");

        // another day's tab shows that day
        page.tabLayout.getTabAt(5).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting tab 5 rebinds the list's first item to that day's bean, compared by equality
        // with the page's own list.
        assertEquals(page.weathers.get(5), page.adapter.getItem(0).getFifteenWeatherBean());
    }

    @Test
    public void aqiOpensWithCardsAndStationsExpand() throws Exception {
        Intent intent = clickOnWeatherPage(R.id.progress_aqi);
        // The tab extra decides which page WeatherDetailActivity shows; here it must hold the
        // air-quality page.
        assertEquals("tab_aqi", intent.getStringExtra("tab"));
        WeatherDetailActivity activity = Robolectric.buildActivity(WeatherDetailActivity.class, intent).setup().get();
        AqiFragment page = (AqiFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_detail_content);
        waitFor(() -> page.adapter.getItemCount() > 0);
        // 上海: AQI 45 in weather.tsv, with advice, hours, days, rank and stations
        assertEquals("45", page.indexView.getText().toString());
        // Expected item types in display order; 1005 appears twice, so the loop checks both count
        // and position for each item.
        int[] types = {1001, 1002, 1003, 1005, 1004, 1005, 1007, 1006};
        assertEquals(types.length, page.adapter.getItemCount());
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], page.adapter.getItem(i).getItemType());
        }
        screen(activity, "aqi");

        RecyclerView list = page.recyclerView;
        // The stations card is last, so the list scrolls there and waits before its views can be
        // found.
        list.scrollToPosition(types.length - 1);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> list.findViewById(R.id.ll_stations) != null);
        LinearLayout stations = list.findViewById(R.id.ll_stations);
        View expand = list.findViewById(R.id.tv_station_expand);
        // Stations start collapsed at three rows, and each tap on the expand control toggles
        // between three and six.
        assertEquals(3, stations.getChildCount());
        expand.performClick();
        assertEquals(6, stations.getChildCount());
        expand.performClick();
        assertEquals(3, stations.getChildCount());
    }

    @Test
    public void fifteenDaysAreCachedUnderTheCityAsked() throws Exception {
        Area beijing = new Area();
        beijing.areaId = "110100";
        beijing.name = "北京";
        beijing.location = "北京";
        // insert returns the new row id, which is used as cityId so that selectCity below can pick
        // this city.
        beijing.cityId = (int) CityManager.getInstance().dao().insert(beijing);
        FifteenPresenter presenter = new FifteenPresenter();
        presenter.loadWeather();
        // the city changes and loads again before 上海's answer comes
        CityManager.getInstance().selectCity(beijing.cityId);
        presenter.loadWeather();
        // Both keys must fill; storing an answer under whichever city is current when it arrives
        // would leave one key empty or make the two equal.
        waitFor(() -> !SpUtils.getString("sp_key_fifteen_weather_data310100", "").isEmpty()
                && !SpUtils.getString("sp_key_fifteen_weather_data110100", "").isEmpty());
        assertNotEquals(SpUtils.getString("sp_key_fifteen_weather_data310100", ""),
                SpUtils.getString("sp_key_fifteen_weather_data110100", ""));
    }

    @Test
    public void answersAfterTheDetailPageClosedAreDropped() {
        // no view attached, as after the page's detach: a failed AQI request, an empty fifteen-day answer, one with no days
        new AqiPresenter().onLoadError(new IOException("timeout"));
        FifteenPresenter fifteen = new FifteenPresenter();
        fifteen.onWeatherLoaded(new ApiResult<>(), CityManager.getInstance().getCurrentArea());
        ApiResult<FifteenWeatherBean> noDays = new ApiResult<>();
        noDays.data = new FifteenWeatherBean();
        fifteen.onWeatherLoaded(noDays, CityManager.getInstance().getCurrentArea());
    }

    @Test
    public void rainOpensWithTheCityRain() throws Exception {
        Intent intent = clickOnWeatherPage(R.id.rel_rain_container);
        assertEquals(RainWarningActivity.class.getName(), intent.getComponent().getClassName());
        RainWarningActivity activity = Robolectric.buildActivity(RainWarningActivity.class, intent).setup().get();
        // The chart's values stay null until the rain answer has been bound, which is what this
        // waits on.
        waitFor(() -> activity.chartView.values != null);
        assertEquals("未来两小时有小雨", activity.descView.getText().toString());
        // Exactly 120 values must reach the chart, and the first must be above zero, so an
        // all-zero series fails.
        assertEquals(120, activity.chartView.values.size());
        assertTrue(activity.chartView.values.get(0) > 0);
        screen(activity, "rain");
    }
}
