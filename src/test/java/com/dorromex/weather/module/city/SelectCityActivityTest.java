/*
 * Exercises city selection through the real activities and storage: hot-city taps, level browsing,
 * search, persistence across a database restart, and locating. Rows are tapped by laying out the
 * RecyclerView at a fixed size and clicking the holder at the position of a named area. Every list
 * the server fills is awaited with waitFor before it is read. CityManager and AreaDatabase
 * singletons are reset around each test, so saved cities do not carry over.
 */
package com.dorromex.weather.module.city;

import app.TestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static app.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.weather.module.city.adapter.AreaAdapter;
import com.dorromex.weather.module.city.db.AreaDatabase;
import com.dorromex.weather.module.weather.WeatherTabFragment;
import com.fennovel.kmwnl.home.MainActivity;
import com.rockstarsgames.gtasa.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.city.select.manager.CityManager;
import app.ui.about.holder.CityState;
import app.model.state.LocationStatus;
import base.bus.EventBus;
import app.core.weather.location.helper.LocationHelper;
import app.weather.module.city.select.manage.bean.Area;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SelectCityActivityTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        CityManager.instance = null;
    }

    @After
    public void tearDown() {
        server.stop();
        // Closes the database only if a test opened it, so the next test's fresh singleton does
        // not meet a connection still held.
        if (AreaDatabase.instance != null) AreaDatabase.instance.close();
    }

    static int position(AreaAdapter adapter, String name) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Linear search by display name; its AssertionError also serves as the check that a
            // name is listed where the result is ignored.
            if (name.equals(adapter.getItem(i).getAreaName())) return i;
        }
        throw new AssertionError(name + " not listed");
    }

    static View row(RecyclerView recycler, int position) {
        // An exact 1080 by 4000 pixel measure and layout make the list create holders for the rows
        // that fit. Without it findViewHolderForAdapterPosition returns null, as it also does for
        // a row beyond 4000 pixels.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 4000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    SelectCityActivity open() throws InterruptedException {
        SelectCityActivity activity = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        // The hot list and the first level both come from the server, so a tap before both have
        // filled would find no row.
        waitFor(() -> activity.hotCityFragment.adapter.getItemCount() > 0 && activity.levelCityFragment.adapter.getItemCount() > 0);
        return activity;
    }

    void tapHot(SelectCityActivity activity, String name) {
        AreaAdapter adapter = activity.hotCityFragment.adapter;
        row(activity.findViewById(R.id.recycler_hot_city), position(adapter, name)).performClick();
    }

    @Test
    public void hotCityTapAddsCityAndGoesHome() throws Exception {
        SelectCityActivity activity = open();
        tapHot(activity, "深圳");
        // The city is stored synchronously inside the click, so no wait comes between the tap and
        // this read.
        List<Area> areas = CityManager.getInstance().getAreas();
        assertEquals(1, areas.size());
        assertEquals("440300", areas.get(0).areaId);
        assertEquals("广东 深圳", areas.get(0).location);
        // The move to the home screen is posted, so it appears only after the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void cityAddedFromDrawerSearchShowsInDrawerAndWeatherTab() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.bottomNavigation.findViewById(R.id.tab_id_weather).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.searchLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent select = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Opening the picker from the intent the drawer search started keeps the home activity
        // alive, so the checks below see it update from another screen.
        SelectCityActivity activity = Robolectric.buildActivity(SelectCityActivity.class, select).setup().get();
        waitFor(() -> activity.hotCityFragment.adapter.getItemCount() > 0);
        tapHot(activity, "杭州");
        // The drawer list and the weather tab both learn of the new city asynchronously, so each
        // is awaited rather than read at once.
        waitFor(() -> home.menuCityAdapter.data.size() > 0);
        boolean inDrawer = false;
        for (CityState state : home.menuCityAdapter.data) {
            inDrawer |= state.city != null && "杭州".equals(state.city.name);
        }
        assertTrue(inDrawer);
        WeatherTabFragment tab = (WeatherTabFragment) home.presenter.currentFragment;
        waitFor(() -> tab.adapter != null && tab.adapter.getCount() == 1);
        assertEquals("330100", tab.adapter.getItem(0).area.areaId);
    }

    @Test
    public void savedHotCityGivesToast() throws Exception {
        SelectCityActivity activity = open();
        tapHot(activity, "成都");
        // A second tap on the same city must neither insert a duplicate nor pass silently.
        tapHot(activity, "成都");
        assertEquals("该城市已在列表中～", ShadowToast.getTextOfLatestToast());
        assertEquals(1, CityManager.getInstance().getAreas().size());
    }

    @Test
    public void levelBrowsingWithBack() throws Exception {
        SelectCityActivity activity = open();
        LevelCityFragment fragment = activity.levelCityFragment;
        RecyclerView recycler = activity.findViewById(R.id.recycler_level_city);
        row(recycler, position(fragment.adapter, "广东")).performClick();
        // Row 0 changes type once the next level has loaded; the same header row later carries the
        // parent's name and the back control.
        waitFor(() -> fragment.adapter.getItem(0).getType() == 2);
        row(recycler, position(fragment.adapter, "深圳")).performClick();
        waitFor(() -> "广东 深圳".equals(fragment.adapter.getItem(0).getAreaName()));
        // The result is unused: this only asserts that the district is listed.
        position(fragment.adapter, "南山区");
        row(recycler, 0).findViewById(R.id.tv_back_level).performClick();
        // Going back is asserted without waiting, so the earlier level must be restored without
        // another request.
        assertEquals("广东", fragment.adapter.getItem(0).getAreaName());
        row(recycler, position(fragment.adapter, "珠海")).performClick();
        waitFor(() -> "广东 珠海".equals(fragment.adapter.getItem(0).getAreaName()));
        row(recycler, position(fragment.adapter, "香洲区")).performClick();
        // A district tap selects it at once, and browsing continues afterwards with two backs up
        // to the top level.
        assertEquals("香洲区", CityManager.getInstance().getCurrentArea().name);
        row(recycler, 0).findViewById(R.id.tv_back_level).performClick();
        row(recycler, 0).findViewById(R.id.tv_back_level).performClick();
        assertEquals(1, fragment.adapter.getItem(0).getType());
        position(fragment.adapter, "四川");
    }

    @Test
    public void searchAndClear() throws Exception {
        SelectCityActivity activity = open();
        activity.searchInput.setText("杭");
        // Typing swaps the visible panels synchronously, before any result arrives; only the
        // result list itself is awaited.
        assertEquals(View.VISIBLE, activity.searchResults.getVisibility());
        assertEquals(View.GONE, activity.normalContent.getVisibility());
        waitFor(() -> activity.searchAdapter.getItemCount() == 1);
        TextView name = row(activity.searchRecycler, 0).findViewById(R.id.tv_area_name);
        assertEquals("浙江 杭州", name.getText().toString());
        activity.searchInput.setText("无此城");
        // Text with no match must show the empty message rather than an empty list.
        waitFor(() -> activity.searchEmptyText.getVisibility() == View.VISIBLE);
        activity.clearButton.performClick();
        assertEquals("", activity.searchInput.getText().toString());
        assertEquals(View.GONE, activity.searchResults.getVisibility());
        assertEquals(View.GONE, activity.clearButton.getVisibility());
        assertEquals(View.VISIBLE, activity.normalContent.getVisibility());
    }

    @Test
    public void savedCitiesPersistAndAreReadByCityManager() throws Exception {
        SelectCityActivity activity = open();
        tapHot(activity, "北京");
        tapHot(activity, "上海");
        // Closing the database and clearing both singletons forces the next reads to come from
        // disk, as after a restart.
        AreaDatabase.getInstance().close();
        AreaDatabase.instance = null;
        CityManager.instance = null;
        List<Area> areas = CityManager.getInstance().getAreas();
        assertEquals(2, areas.size());
        CityManager.getInstance().selectCity(areas.get(1).cityId);
        assertEquals("上海", CityManager.getInstance().getCurrentArea().name);
        // Deleting the selected row through the DAO, bypassing CityManager, must make the current
        // area fall back to the remaining city.
        AreaDatabase.getInstance().cityDao().delete(areas.get(1));
        assertEquals("北京", CityManager.getInstance().getCurrentArea().name);
        SelectCityActivity.closeWithResult(activity);
        // The result code is read from the activity's shadow, which records what closeWithResult
        // set.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void locationGivesLocatedCity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Permission, an enabled network provider and a simulated location are all in place before
        // the home screen starts locating.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(22.52);
        location.setLongitude(113.94);
        shadowOf(manager).simulateLocation(location);
        // No located city exists beforehand, so the one asserted later comes from this run.
        assertNull(CityManager.getInstance().getLocationCity());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.bottomNavigation.findViewById(R.id.tab_id_weather).performClick();
        WeatherTabFragment tab = (WeatherTabFragment) home.presenter.currentFragment;
        waitFor(() -> tab.adapter != null && tab.adapter.getCount() == 1);
        // The position resolves to a district, and that district becomes the current area as well
        // as the located one.
        assertEquals("440305", tab.adapter.getItem(0).area.areaId);
        Area located = CityManager.getInstance().getLocationCity();
        assertEquals("南山区", located.name);
        assertTrue(located.isLocated());
        assertEquals(located.cityId, CityManager.getInstance().getCurrentArea().cityId);
    }

    @Test
    public void locationWithoutPermissionPostsFailure() {
        LocationStatus[] posted = new LocationStatus[1];
        EventBus.getInstance().subscribe(this, LocationStatus.class, status -> posted[0] = status);
        // Called with no permission granted; the failure status must be posted to the bus and
        // reach the subscriber once the looper runs.
        LocationHelper.getInstance().requestLocation(null, true);
        shadowOf(Looper.getMainLooper()).idle();
        // Unsubscribing before the asserts removes this callback even when an assertion then
        // fails.
        EventBus.getInstance().unregister(this);
        assertFalse(posted[0].isActive());
        assertNull(CityManager.getInstance().getLocationCity());
    }
}
