/*
 * Robolectric tests build the weather tab on a tall 400x1400dp screen and fill the city database
 * with saved areas. They then check what each city page shows once its weather arrives from the
 * stub server or from the cached copy in shared preferences. openTab attaches WeatherTabFragment
 * to a bare FragmentActivity and drains the main looper. The helpers page, header, section and
 * find then read pages from the tab's adapter and rows from each page's RecyclerView, by position
 * or by visible text. They poll with waitFor because requests finish off the main thread. snapshot
 * writes the drawn window as a PNG under target/screens.
 */
package com.dorromex.weather.module.weather;

import app.TestSupport;
import static app.TestSupport.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.weather.module.city.SelectCityActivity;
import com.dorromex.weather.module.weather.adapter.WeatherPageListAdapter;
import com.dorromex.weather.module.weather.adapter.viewholder.NewsViewHolder;
import com.fennovel.kmwnl.home.MainActivity;
import com.dorromex.weather.module.weather.presenter.WeatherPagePresenter;
import com.rockstarsgames.gtasa.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import ad.config.AdConfigManager;
import ad.core.AdConfigLoader;
import app.city.select.manager.CityManager;
import app.weather.module.city.select.manage.bean.Area;
import lib.base.storage.prefs.SpUtils;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class WeatherTabTest {

    StubServer server;
    /**
     * openTab sets controller, activity and tab; the home test sets activity and tab directly. The
     * helpers read tab, snapshot reads activity, and only the voice test uses controller, to pause
     * the host.
     */
    ActivityController<FragmentActivity> controller;
    FragmentActivity activity;
    WeatherTabFragment tab;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // The CityManager singleton is set to null before every test, so a manager left over from
        // an earlier test is not reused.
        CityManager.instance = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The stored Area uses its name as its location too. The tab builds one page per saved area,
     * and the first city saved ends up as page 0 in these tests.
     */
    static void saveCity(String id, String name) {
        Area area = new Area();
        area.areaId = id;
        area.name = name;
        area.location = name;
        CityManager.getInstance().dao().insert(area);
    }

    void openTab() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        tab = new WeatherTabFragment();
        // commitNow adds the fragment synchronously, and idle() then runs what it posted. So
        // tab.adapter and the first page exist when openTab returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pages come from the tab's adapter by index, in the order the cities were saved.
     */
    WeatherPageFragment page(int i) {
        return tab.adapter.getItem(i);
    }

    /**
     * Searches depth-first for a TextView whose whole text equals text. It returns the first match
     * in child order, or null, so partial text never matches.
     */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reads a TextView from row 0 of the page's list, the header. It returns null while that row
     * is not laid out, which lets waitFor poll on it. An id missing from the header would throw
     * instead.
     */
    static String header(WeatherPageFragment page, int id) {
        View header = page.recyclerView.getLayoutManager().findViewByPosition(0);
        return header == null ? null : ((TextView) header.findViewById(id)).getText().toString();
    }

    /** Scrolls the page's list to the section at position and returns its view. */
    static View section(WeatherPageFragment page, int position) throws InterruptedException {
        RecyclerView list = page.recyclerView;
        list.scrollToPosition(position);
        // scrollToPosition only requests a layout, so the row is polled until the layout manager
        // has bound it. The returned view may be reused by the list after later scrolls.
        waitFor(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    void snapshot(String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be measured: a zero width or height makes createBitmap
        // throw. That is why snapshots are taken only after setup and after the content has
        // loaded.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. mkdirs creates the folder on first use,
        // and a file with the same name is overwritten.
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachSavedCityIsAPageWithItsWeatherFromTheServer() throws Exception {
        saveCity("440100", "广州");
        saveCity("310100", "上海");
        openTab();
        // Two saved cities give two pages, and the title shows the first city before any swipe.
        assertEquals(2, tab.adapter.getCount());
        assertEquals("广州", tab.cityText.getText().toString());
        // 广州 in weather.tsv: 多云 26.4°, 22~29, AQI 38
        waitFor(() -> "26".equals(header(page(0), R.id.tv_temperature)));
        assertEquals("多云", header(page(0), R.id.tv_weather_text));
        // The range gets a degree sign: low 22 and high 29 become 22~29°.
        assertEquals("22~29°", header(page(0), R.id.tv_today_temp));
        assertEquals("38", header(page(0), R.id.tv_aqi));
        // The fetched response is cached under the key prefix plus the area id.
        // cachedWeatherShowsBeforeTheRequestReturns seeds that same key by hand.
        assertTrue(SpUtils.getString("sp_key_weather_data440100", "").contains("多云"));
        // the tab's background animation follows the current city's weather
        waitFor(() -> tab.weatherCode == 4 && tab.lottieView.getComposition() != null);
        snapshot("weather_page_guangzhou");
        // Row 1 must contain a 现在 label and row 2 a 今天 label; section scrolls each one into view
        // first.
        View hours = section(page(0), 1);
        assertNotNull(find(hours, "现在"));
        View fifteen = section(page(0), 2);
        assertNotNull(find(fifteen, "今天"));
        // Switching to the list shows the list container and stores 1 under sp_key_mode, which is
        // read here with 0 as its default. The chart button is clicked again before row 4 is
        // checked.
        fifteen.findViewById(R.id.tv_check_list).performClick();
        assertEquals(View.VISIBLE, fifteen.findViewById(R.id.view_list_container).getVisibility());
        assertEquals(1, SpUtils.getInt("sp_key_mode", 0));
        fifteen.findViewById(R.id.tv_check_chart).performClick();
        assertNotNull(find(section(page(0), 4), "炎热"));
        // the second city is the second page, with its own weather
        tab.viewPager.setCurrentItem(1, false);
        waitFor(() -> "16".equals(header(page(1), R.id.tv_temperature)));
        assertEquals("小雨", header(page(1), R.id.tv_weather_text));
        assertEquals("上海", tab.cityText.getText().toString());
        // This city's header shows its warning view, unlike anything the first page is checked
        // for.
        assertEquals(View.VISIBLE, page(1).recyclerView.getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.warning_view).getVisibility());
        snapshot("weather_page_shanghai");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeWeatherTabShowsTheSavedCity() throws Exception {
        saveCity("440100", "广州");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity = home;
        // Selecting the weather item makes the home presenter show WeatherTabFragment. The test
        // takes it as tab so the shared helpers work on the home screen too.
        home.bottomNavigation.setSelectedItemId(R.id.tab_id_weather);
        shadowOf(Looper.getMainLooper()).idle();
        tab = (WeatherTabFragment) home.presenter.currentFragment;
        waitFor(() -> "26".equals(header(page(0), R.id.tv_temperature)));
        snapshot("home_weather_tab");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pageEndsInTheNewsOfEachChannel() throws Exception {
        AdConfigLoader.getInstance().load();
        // The ad config is loaded first and polled until the named place exists, so the news row
        // is built with that place known.
        waitFor(() -> AdConfigManager.getInstance().hasPlace("10020news4R"));
        saveCity("440100", "广州");
        openTab();
        waitFor(() -> "26".equals(header(page(0), R.id.tv_temperature)));
        // scrolling to the end brings the news into the page and the news title into the tab
        page(0).recyclerView.smoothScrollToPosition(page(0).listAdapter.getItemCount() - 1);
        waitFor(() -> tab.newsTitleLayout.isShown());
        assertEquals("广州", tab.newsCityTitle.getText().toString());
        // newsHolder is the adapter's news row. Its channels form a RecyclerView whose first child
        // is the 推荐 channel.
        NewsViewHolder news = page(0).listAdapter.newsHolder;
        RecyclerView tabs = news.itemView.findViewById(R.id.recycler_news_tab);
        assertEquals("推荐", ((TextView) tabs.getChildAt(0)).getText().toString());
        // The news list is created later than the holder, so both its presence and the stub's
        // first headline are polled.
        waitFor(() -> news.getRecyclerView() != null && find(news.getRecyclerView(), "立冬过后气温走低，出门记得添衣保暖") != null);
        snapshot("weather_page_news");
        // another channel's tab shows that channel's news
        tabs.getChildAt(1).performClick();
        waitFor(() -> news.getRecyclerView() != null && find(news.getRecyclerView(), "小猫第一次见到雪的反应太可爱了") != null);
        // 返回天气 scrolls back to the weather
        tab.weatherBackText.performClick();
        // Both conditions are polled together: the news title must hide and the header must be
        // back in view.
        waitFor(() -> !tab.newsTitleLayout.isShown() && "26".equals(header(page(0), R.id.tv_temperature)));
    }

    @Test
    public void secondHeaderTakesItsShareOfTheScreenHeight() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The adapter is used alone, with no page or network, so only view creation is exercised.
        WeatherPageListAdapter adapter = new WeatherPageListAdapter(host.getSupportFragmentManager());
        adapter.appPackage = "com.example.firstcalendar";
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // 437 is 1400 / 3.2 = 437.5 with the fraction dropped. A change to the screen qualifier or
        // to the divisor changes the expected height.
        View header = adapter.onCreateViewHolder(list, 1001).itemView.findViewById(R.id.header_relative);
        // 1400dp at density 1: 1400 / 3.2
        assertEquals(437, header.getLayoutParams().height);
    }

    @Test
    public void refreshFetchesTheWeatherAgain() throws Exception {
        saveCity("440100", "广州");
        openTab();
        waitFor(() -> "26".equals(header(page(0), R.id.tv_temperature)));
        WeatherPagePresenter presenter = (WeatherPagePresenter) page(0).presenter;
        // showWeather is given a small hand-built bean so the header first reads 3. The refresh
        // must then bring 26 back from the server, which proves a new request was made.
        presenter.showWeather(app.util.JsonUtils.fromJson("{\"weatherRealTime\":{\"temperature\":3,\"weatherText\":\"旧\"}}",
                com.dorromex.weather.module.weather.bean.WeatherBean.class));
        waitFor(() -> "3".equals(header(page(0), R.id.tv_temperature)));
        // pull the page down and let go
        View layout = page(0).refreshLayout;
        // The gesture is a down at y 100, then thirty moves of 30 px each, 16 ms apart, ending at
        // y 1000, then an up at 600 ms. The looper advances between moves so the layout can follow
        // the pull.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 100, 0));
        for (int i = 1; i <= 30; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 200, 100 + i * 30, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 200, 1000, 0));
        waitFor(() -> "26".equals(header(page(0), R.id.tv_temperature)));
        assertEquals("多云", header(page(0), R.id.tv_weather_text));
    }

    @Test
    public void cachedWeatherShowsBeforeTheRequestReturns() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        // The route blocks on the latch, so the network answer stays pending while the cached copy
        // is checked. Once released, it returns an error body.
        server.route("/weather/now", (path, q) -> {
            answer.await();
            return "{\"code\":1,\"msg\":\"late\"}";
        });
        saveCity("440100", "广州");
        // The cache is seeded under the same per-area key the fetch writes, so the page can show
        // it before any response.
        SpUtils.putString("sp_key_weather_data440100",
                "{\"weatherRealTime\":{\"weatherCode\":15,\"temperature\":-1.5,\"weatherText\":\"小雪\"}}");
        openTab();
        waitFor(() -> "小雪".equals(header(page(0), R.id.tv_weather_text)));
        // -1.5 shows as -1: the fraction is dropped toward zero rather than rounded down to -2.
        assertEquals("-1", header(page(0), R.id.tv_temperature));
        // Releasing the latch lets the blocked server thread return its answer.
        answer.countDown();
    }

    @Test
    public void unknownCityKeepsThePageEmpty() throws Exception {
        saveCity("999999", "无名");
        openTab();
        // There is no change to wait for, so the test sleeps a fixed 300 ms and drains the looper.
        // After that the page for this id must still have no rows.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, page(0).listAdapter.getItemCount());
    }

    @Test
    public void locatedCityTellsWhenLocationIsNotAllowed() throws Exception {
        Area area = new Area();
        area.areaId = "440100";
        area.name = "广州";
        area.location = "广州";
        // located marks the area as the one found by location. No location permission is granted
        // in this test, so the title shows the tip and the location icon.
        area.located = true;
        CityManager.getInstance().dao().insert(area);
        openTab();
        assertEquals(View.VISIBLE, tab.titleTipsText.getVisibility());
        assertEquals("未开启定位权限", tab.titleTipsText.getText().toString());
        assertEquals(View.VISIBLE, tab.locationIcon.getVisibility());
    }

    @Test
    public void noCityOffersLocatingOrChoosingACity() throws Exception {
        // With no saved city, opening the tab shows a dialog at once. Its add-city button starts
        // SelectCityActivity from the host activity.
        openTab();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_add_city).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SelectCityActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lifeIndexOpensItsDetail() throws Exception {
        saveCity("440100", "广州");
        openTab();
        waitFor(() -> "26".equals(header(page(0), R.id.tv_temperature)));
        View index = section(page(0), 4);
        ((View) find(index, "炎热").getParent()).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("体感舒适或偏热，建议穿轻薄衣物。", ((TextView) dialog.findViewById(R.id.tv_detail)).getText().toString());
        dialog.findViewById(R.id.tv_button).performClick();
        assertTrue(!dialog.isShowing());
    }

    /** TextToSpeech that speaks until it is stopped. */
    @Implements(TextToSpeech.class)
    public static class SpeakingTextToSpeech extends ShadowTextToSpeech {
        /**
         * Reports speaking once some text was spoken and until stop() is called. The voice button
         * therefore sees an ongoing broadcast until the engine is stopped.
         */
        @Implementation
        protected boolean isSpeaking() {
            return getLastSpokenText() != null && !isStopped();
        }
    }

    @Test
    @Config(shadows = SpeakingTextToSpeech.class)
    public void voiceReadsTheWeatherAloud() throws Exception {
        saveCity("440100", "广州");
        openTab();
        waitFor(() -> "26".equals(header(page(0), R.id.tv_temperature)));
        ImageView voice = page(0).recyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.img_weather_voice);
        voice.performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The engine is created by the click, but the spoken text is read only after onInit is
        // fired by hand with SUCCESS.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The sentence is built from the same stub data as the header: 多云, 22 to 29 degrees, then
        // wind and air quality.
        assertEquals("今天多云，22到29度，南风2级，空气质量优。", shadowOf(tts).getLastSpokenText());
        assertEquals(R.mipmap.ic_voice_playing, shadowOf(voice.getDrawable()).getCreatedFromResId());
        // leaving the page stops the broadcast
        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(tts).isStopped());
        assertEquals(R.mipmap.ic_voice_play, shadowOf(voice.getDrawable()).getCreatedFromResId());
        voice.performClick();
        assertEquals(R.mipmap.ic_voice_playing, shadowOf(voice.getDrawable()).getCreatedFromResId());
        shadowOf(tts).getUtteranceProgressListener().onDone("weather_voice");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.ic_voice_play, shadowOf(voice.getDrawable()).getCreatedFromResId());
    }
}
