/*
 * Robolectric tests run the app's start-up and home screen. They cover the agreement dialog on the
 * splash screen, the four-tab bottom navigation driven by clicks and by EventBus events, the back
 * key, the city drawer, push intents together with the interstitial ad, and the hot splash after a
 * return from the background. Each test gets a new stub server. startHome stores the agreement and
 * permission flags, lets SplashActivity start the home intent, and builds MainActivity from that
 * same intent. nextStarted reads started activities from the application's shadow and polls,
 * because some starts follow asynchronous work.
 */
package com.fennovel.kmwnl.home;

import app.TestSupport;
import static app.TestSupport.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.fennovel.kmwnl.module.almanac.AlmanacTabFragment;
import com.fennovel.kmwnl.module.calendar.CalendarTabFragment;
import com.fennovel.kmwnl.splash.HotSplashActivity;
import com.fennovel.kmwnl.splash.SplashActivity;
import com.rockstarsgames.gtasa.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ad.config.AdConfigManager;
import ad.core.AdConfigLoader;
import app.base.lib.ui.dialog.AgreementDialog;
import app.city.select.manager.CityManager;
import app.model.TabSwitchEvent;
import app.model.state.SlidingMenuEvent;
import app.presenter.HomePresenter;
import app.startup.event.TabEvent;
import app.weather.module.city.select.manage.bean.Area;
import base.bus.EventBus;
import lib.base.storage.prefs.SpUtils;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static Intent nextStarted() throws InterruptedException {
        final Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled. Each successful call
        // consumes one recorded start.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Inserts an area with fixed coordinates and keeps the row id the dao returns as cityId,
     * narrowed to int, so the returned Area matches the stored row.
     */
    static Area city(String name, String areaId) {
        Area area = new Area();
        area.name = name;
        area.areaId = areaId;
        area.location = "广东 " + name;
        area.lat = 23.1;
        area.lng = 113.3;
        area.cityId = (int) CityManager.getInstance().dao().insert(area);
        return area;
    }

    MainActivity startHome() throws InterruptedException {
        // A stored false means the agreement was already accepted, as the agree and decline tests
        // show. With it, the splash goes straight on to MainActivity.
        SpUtils.putBoolean("sp_key_agreement", false);
        SpUtils.putBoolean("sp_key_permission", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // MainActivity is built from the splash's own intent, so any extras the splash sets reach
        // the home screen.
        return Robolectric.buildActivity(MainActivity.class, home).setup().get();
    }

    @Test
    public void firstRunShowsAgreementAndAgreeingGoesHome() throws Exception {
        // With no agreement flag stored, the splash shows AgreementDialog.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog && dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_agreement_content)).getText().toString().contains("万年历"));

        // Permissions are granted before agreeing, after which sp_key_permission must read true.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        dialog.findViewById(R.id.tv_agree).performClick();
        // Agreeing stores false, the same value startHome seeds to skip the dialog.
        assertFalse(SpUtils.getBoolean("sp_key_agreement", true));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(SpUtils.getBoolean("sp_key_permission", false));
    }

    @Test
    public void decliningCloses() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();
        assertTrue(splash.isFinishing());
        // Declining finishes the splash and leaves the flag unwritten, so its default of true is
        // read back.
        assertTrue(SpUtils.getBoolean("sp_key_agreement", true));
    }

    @Test
    public void homeShowsCalendarFirstAndSwitchesTabs() throws Exception {
        MainActivity home = startHome();
        assertEquals(4, home.bottomNavigation.getMenu().size());
        assertEquals(R.id.tab_id_calendar, home.bottomNavigation.getMenu().getItem(0).getItemId());
        assertEquals(R.id.tab_id_calendar, home.bottomNavigation.getSelectedItemId());
        HomePresenter presenter = home.presenter;
        assertTrue(presenter.currentFragment instanceof CalendarTabFragment);

        final List<String> tabs = new ArrayList<>();
        // The subscription is keyed to this test object and removed at the end; the list gathers
        // the tab name of every TabEvent.
        EventBus.getInstance().subscribe(this, TabEvent.class, e -> tabs.add(e.tab));
        home.bottomNavigation.findViewById(R.id.tab_id_almanac).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(presenter.currentFragment instanceof AlmanacTabFragment);
        assertTrue(presenter.currentFragment.isVisible());
        // Switching tabs hides the previous fragment instead of removing it, so it stays in
        // fragmentsByTag under tab_calendar.
        assertTrue(presenter.fragmentsByTag.get("tab_calendar").isHidden());
        assertEquals("tab_almanac", tabs.get(tabs.size() - 1));

        // A TabSwitchEvent must move both the bottom selection and the current fragment back;
        // idle() lets it be handled on the main looper.
        EventBus.getInstance().post(new TabSwitchEvent("tab_calendar"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.tab_id_calendar, home.bottomNavigation.getSelectedItemId());
        assertTrue(presenter.currentFragment instanceof CalendarTabFragment);
        EventBus.getInstance().unregister(this);
    }

    @Test
    public void backTwiceLeaves() throws Exception {
        MainActivity home = startHome();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and only shows the toast; a second press finishes the
        // activity.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次返回键退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }

    /**
     * Returns the first drawer child that contains a delete button, or null while no such row is
     * laid out.
     */
    static View cityRow(MainActivity home) {
        for (int i = 0; i < home.recyclerMenuCity.getChildCount(); i++) {
            View child = home.recyclerMenuCity.getChildAt(i);
            if (child.findViewById(R.id.img_weather_delete) != null) return child;
        }
        return null;
    }

    @Test
    public void drawerKeepsTheLastCity() throws Exception {
        city("广州", "440100");
        MainActivity home = startHome();
        EventBus.getInstance().post(new SlidingMenuEvent(true));
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // Each poll draws the decor view into an offscreen 480x800 canvas, so the drawer's views
        // are laid out and drawn while waiting.
        waitFor(() -> {
            home.getWindow().getDecorView().draw(canvas);
            return home.drawerLayout.isDrawerOpen(home.slidingMenu);
        });
        // opening asks the server for the saved cities' weather, which the rows then show
        waitFor(() -> {
            home.getWindow().getDecorView().draw(canvas);
            View row = cityRow(home);
            // A degree sign in the row's weather text shows that the server's answer has reached
            // the row.
            return row != null && ((TextView) row.findViewById(R.id.tv_menu_city_weather)).getText().toString().contains("°");
        });
        home.editButton.performClick();
        assertEquals("完成", home.editButton.getText().toString());
        View row = cityRow(home);
        assertEquals("广州", ((TextView) row.findViewById(R.id.tv_menu_city_name)).getText().toString());
        // Deleting the only city is refused with a toast, and the store still holds one area.
        row.findViewById(R.id.img_weather_delete).performClick();
        assertEquals("至少要保留一个城市", ShadowToast.getTextOfLatestToast());
        assertEquals(1, CityManager.getInstance().getAreas().size());

        city("深圳", "440300");
        // With a second city stored, the static handler deletes the adapter item at index 1. 深圳,
        // added second, is the one left.
        MainActivity.onDeleteCityClick(row.findViewById(R.id.img_weather_delete), home.menuCityAdapter.data.get(1), 1);
        assertEquals("深圳", CityManager.getInstance().getAreas().get(0).name);
        assertEquals(1, CityManager.getInstance().getAreas().size());

        home.searchLayout.performClick();
        // The search row opens the city picker; the test checks only the class name suffix.
        assertTrue(nextStarted().getComponent().getClassName().endsWith("SelectCityActivity"));
    }

    @Test
    public void interstitialAdAndPushIntents() throws Exception {
        SpUtils.putBoolean("sp_key_agreement", false);
        // The ad manager singleton is cleared and the config reloaded, so the test waits for the
        // interstitial place to arrive from the stub server.
        AdConfigManager.instance = null;
        AdConfigLoader.getInstance().load();
        waitFor(() -> AdConfigManager.getInstance().hasPlace("10007tableXZ"));
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("intent_from", 1000).putExtra("intent_extra", "{\"type\":\"h5\",\"url\":\"http://a.example/p\"}");
        MainActivity home = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        Intent h5 = nextStarted();
        assertTrue(h5.getComponent().getClassName().endsWith("H5Activity"));
        assertEquals("http://a.example/p", h5.getStringExtra("url"));
        assertNotNull(home.adManager);
        // Waits until the ad manager has dropped its loader before the next intent is sent.
        waitFor(() -> home.adManager.loader == null);

        // onNewIntent is called directly, so the running home screen handles a second push without
        // being recreated.
        home.onNewIntent(new Intent().putExtra("intent_from", 1000).putExtra("intent_extra", "{\"type\":\"uri\",\"url\":\"geo:0,0\"}"));
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("geo:0,0", view.getDataString());
    }

    @Test
    public void returningFromBackgroundShowsHotSplash() throws Exception {
        SpUtils.putBoolean("sp_key_agreement", false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Stopping and restarting the activity counts as a return from the background and starts
        // HotSplashActivity. Built from that intent, the hot splash must finish by itself.
        controller.pause().stop();
        controller.start();
        Intent hot = nextStarted();
        assertEquals(HotSplashActivity.class.getName(), hot.getComponent().getClassName());
        HotSplashActivity splash = Robolectric.buildActivity(HotSplashActivity.class, hot).setup().get();
        waitFor(splash::isFinishing);
    }
}
