/*
 * Robolectric tests of the calendar tab fragment against a local StubServer. setUp starts the
 * server through TestSupport, adds a city, saves a constellation tag, loads the ad config and
 * waits until the news place is known. Only then does it attach the fragment to a bare
 * AppCompatActivity. Tests reach the fragment's cards by adapter position (0 weather, 1 lunar, 3
 * constellation, the last one news). They poll with waitFor while content loads, then check
 * dialogs, EventBus tab switches and started activities.
 */
package com.fennovel.kmwnl.module.calendar;

import app.TestSupport;

import static app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.weather.module.city.bean.AreaInfo;
import com.google.gson.Gson;
import com.rockstarsgames.gtasa.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ad.config.AdConfigManager;
import ad.core.AdConfigLoader;
import app.almanac.DateNavigator;
import app.bean.CalendarDay;
import app.city.select.manager.CityManager;
import app.model.TabSwitchEvent;
import base.bus.EventBus;
import lib.base.storage.prefs.SpUtils;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CalendarTabFragmentTest {

    StubServer server;
    AppCompatActivity activity;
    CalendarTabFragment fragment;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // The city is added before the fragment exists, so it is already known when the weather
        // card loads.
        CityManager.getInstance().add(new Gson().fromJson("{\"areaId\":\"110105\",\"areaName\":\"朝阳区\"}", AreaInfo.class));
        // The constellation card test expects 狮子座 because of this saved tag.
        SpUtils.putString("sp_key_constellation_tag", "leo");
        // as the splash does, the ad config (news place, operation images) is loaded first
        AdConfigLoader.getInstance().load();
        // The config loads asynchronously. Waiting here lets the fragment see the title ad and
        // float images at creation, which the news test asserts without waiting.
        waitFor(() -> AdConfigManager.getInstance().hasPlace("10020news4R"));
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new CalendarTabFragment();
        // commitNow makes the fragment's views exist by the end of setUp.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @After
    public void tearDown() {
        // Stops this test's server before the next test starts its own.
        server.stop();
    }

    View holderView(int position) {
        // RecyclerView only binds holders for positions it has laid out, so it scrolls first. The
        // result is null until the holder is bound, which callers poll with waitFor.
        fragment.recyclerView.scrollToPosition(position);
        RecyclerView.ViewHolder holder = fragment.recyclerView.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void pickedDateShowsItsLunarCardAndTodayButtonReturns() throws Exception {
        fragment.titleDateLayout.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are 0-based: (2024, 1, 10) is 10 February 2024, lunar 正月初一.
        dialog.updateDate(2024, 1, 10);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits on the card text because the lunar card updates only after the list rebinds.
        waitFor(() -> holderView(1) != null && text(holderView(1), R.id.tv_lunar_date).contains("正月初一"));

        assertEquals("2024年02月10日", fragment.titleDateText.getText().toString());
        // The today icon shows only while the chosen day differs from the current date.
        assertEquals(View.VISIBLE, fragment.todayImage.getVisibility());
        assertTrue(text(holderView(1), R.id.tv_festival).contains("春节"));
        assertTrue(text(holderView(1), R.id.tv_lunar_detail).contains("龙"));

        // the lunar card opens the almanac on the picked day
        holderView(1).findViewById(R.id.linear_lunar_info).performClick();
        // Tapping the lunar card puts the picked day on the shared DateNavigator that the almanac
        // reads.
        assertEquals("2024年02月10日", DateNavigator.getInstance().getCalendar().getDateText());

        fragment.todayImage.performClick();
        // Tapping today returns to the current date, and the icon hides once that day is shown.
        waitFor(() -> fragment.todayImage.getVisibility() == View.GONE);
        assertEquals(new CalendarDay().getDateText(), fragment.titleDateText.getText().toString());
    }

    @Test
    public void fiveDayWeatherTapSwitchesToWeatherTab() throws Exception {
        waitFor(() -> holderView(0) != null
                && ((RecyclerView) holderView(0).findViewById(R.id.recycler_weather_five)).getChildCount() == 5);
        RecyclerView days = holderView(0).findViewById(R.id.recycler_weather_five);
        assertEquals("今天", text(days.getChildAt(0), R.id.tv_date_week));
        assertTrue(text(days.getChildAt(0), R.id.tv_temp).endsWith("°"));

        List<String> events = new ArrayList<>();
        // Subscribes before the tap so the event is caught. The unregister below keeps the
        // listener from outliving the test.
        EventBus.getInstance().subscribe(this, TabSwitchEvent.class, e -> events.add(e.tab));
        days.getChildAt(2).performClick();
        waitFor(() -> events.contains("tab_weather"));
        EventBus.getInstance().unregister(this);
    }

    @Test
    public void constellationCardChangesAndOpensDetail() throws Exception {
        waitFor(() -> holderView(3) != null && text(holderView(3), R.id.tv_constellation_name).equals("狮子座"));
        View card = holderView(3);
        assertEquals("7.23-8.22", text(card, R.id.tv_constellation_date));
        // getCreatedFromResId names the resource the drawable was loaded from.
        assertEquals(R.mipmap.ic_x_8_leo, shadowOf(((ImageView) card.findViewById(R.id.img_constellation)).getDrawable()).getCreatedFromResId());

        card.findViewById(R.id.tv_change).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Picker item 3 is 白羊座, which is saved under the tag aries.
        shadowOf(picker).clickOnItem(3);
        assertEquals("白羊座", text(card, R.id.tv_constellation_name));
        assertEquals("aries", SpUtils.getString("sp_key_constellation_tag", ""));

        card.performClick();
        // Runs the posted work from the card tap so the started activity is recorded before it is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConstellationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("aries", next.getStringExtra("tag"));
    }

    @Test
    public void newsShortcutOperationImagesAndAbout() throws Exception {
        // Both views depend on the ad config that setUp loaded before creating the fragment.
        assertEquals(View.VISIBLE, fragment.titleAdImage.getVisibility());
        assertEquals(View.VISIBLE, fragment.rightFloatLayout.getVisibility());
        fragment.floatCloseImage.performClick();
        assertEquals(View.GONE, fragment.rightFloatLayout.getVisibility());

        fragment.titleNewsText.performClick();
        assertEquals(View.VISIBLE, fragment.newsTitleLayout.getVisibility());
        // The news view appends a NewsViewHolder as the last adapter item, and the test waits for
        // it to bind.
        waitFor(() -> fragment.recyclerView.findViewHolderForAdapterPosition(fragment.adapter.getItemCount() - 1)
                instanceof com.fennovel.kmwnl.module.calendar.adapter.viewholder.NewsViewHolder);
        fragment.newsBackText.performClick();
        assertEquals(View.VISIBLE, fragment.calendarTitleLayout.getVisibility());

        fragment.titleMoreImage.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The about page is checked by class name string rather than a class reference.
        assertEquals("com.dorromex.weather.module.home.AboutActivity", next.getComponent().getClassName());
    }
}
