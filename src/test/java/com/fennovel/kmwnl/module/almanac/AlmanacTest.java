/*
 * Robolectric tests that drive the almanac screens and check what they show against the lunar
 * library's own Solar and Lunar results for the same days. The screens covered are the tab
 * fragment, the modern detail, and the yi/ji query and detail activities. setUp puts 10 February
 * 2024 on the shared DateNavigator singleton, so every expected string follows from that day.
 * Helpers attach the fragment, run the main looper's queued work, read TextViews, and pick dates
 * through the real DatePickerDialog. The query tests compare day lists built from YiJiItem
 * calendars with lists the library computes by walking February 2024 one day at a time.
 */
package com.fennovel.kmwnl.module.almanac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.rockstarsgames.gtasa.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.almanac.DateNavigator;
import app.bean.CalendarDay;
import app.bean.almanac.yiji.query.YiJiItem;

@RunWith(RobolectricTestRunner.class)
public class AlmanacTest {

    @Before
    public void setUp() {
        // CalendarDay takes a 1-based month here, since (2024, 2, 10) shows as 2024年02月10日.
        // Resetting it before each test means prev/next clicks in one test do not shift the
        // starting day of the next.
        DateNavigator.getInstance().calendar = new CalendarDay(2024, 2, 10);
    }

    /**
     * Joins with single spaces and no leading or trailing space, the same form the views use for
     * yi/ji lists. An empty list gives an empty string.
     */
    private static String join(List<String> list) {
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            sb.append(sb.length() > 0 ? " " : "").append(s);
        }
        return sb.toString();
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the id is
     * not under root.
     */
    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs the tasks posted to the main looper, so views reflect clicks and loads before the
        // next assertion reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlmanacTabFragment showTab(FragmentActivity host) {
        AlmanacTabFragment fragment = new AlmanacTabFragment();
        // commitNow attaches the fragment synchronously, and the idle call then runs anything the
        // fragment posted while creating its views.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    @Test
    public void tabShowsChosenDayAndNavigates() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        AlmanacTabFragment fragment = showTab(host);
        android.view.View root = fragment.getView();

        // The expected yi, ji and 财神 values come from the library for the same day, not from fixed
        // strings.
        Lunar lunar = Solar.fromYmd(2024, 2, 10).getLunar();
        assertEquals("正月初一", text(root, R.id.tv_almanac_lunar));
        assertTrue(text(root, R.id.tv_almanac_date).startsWith("2024年02月10日"));
        assertEquals(join(lunar.getDayYi()), text(root, R.id.tv_almanac_yi));
        assertEquals(join(lunar.getDayJi()), text(root, R.id.tv_almanac_ji));
        // Only the 财神 entry is checked with contains, since the gods line may hold other entries
        // too.
        assertTrue(text(root, R.id.tv_almanac_gods).contains("财神 " + lunar.getDayPositionCaiDesc()));
        // 2024-02-10 财神东北: compass marker turned to 45 degrees; twelve hours shown
        assertEquals(45f, fragment.compassView.caiShenLayout.getRotation(), 0.01f);
        assertEquals(12, fragment.hourView.getChildCount());

        // One click on next moves one day forward, to 11 February, which is 正月初二.
        root.findViewById(R.id.img_almanac_next).performClick();
        assertEquals("正月初二", text(root, R.id.tv_almanac_lunar));
        assertTrue(text(root, R.id.tv_almanac_date).startsWith("2024年02月11日"));
        assertEquals(join(Solar.fromYmd(2024, 2, 11).getLunar().getDayYi()), text(root, R.id.tv_almanac_yi));

        // Two clicks on prev from the 11th land on the 9th, 腊月三十, the last day of the previous
        // lunar year.
        root.findViewById(R.id.img_almanac_prev).performClick();
        root.findViewById(R.id.img_almanac_prev).performClick();
        assertEquals("腊月三十", text(root, R.id.tv_almanac_lunar));
        // Reading the day from the DateNavigator singleton shows that the fragment moves the
        // shared navigator, not a private copy.
        assertEquals(9, DateNavigator.getInstance().getCalendar().getDay());
    }

    @Test
    public void compassTurnsAgainstTheHeadingAndHoldsIt() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The orientation sensor is added before the tab is shown, so it already exists when the
        // fragment looks for sensors.
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(orientation);
        AlmanacTabFragment fragment = showTab(Robolectric.setupActivity(FragmentActivity.class));
        // For TYPE_ORIENTATION, values[0] is the heading in degrees, so 90 means facing east.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(orientation).setValues(new float[]{90f, 0f, 0f}).build());
        // the face turns to -90 degrees and, the 200 ms turn over, keeps that heading
        Animation turn = fragment.compassView.compassLayout.getAnimation();
        // fillAfter keeps the rotation the animation ended on instead of snapping the face back.
        assertTrue(turn.getFillAfter());
        assertEquals(-90f, fragment.compassView.lastAngle, 0.01f);
    }

    @Test
    public void modernDetailOpensFromTab() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        AlmanacTabFragment fragment = showTab(host);
        // Robolectric records the started activity instead of launching it, and
        // getNextStartedActivity hands back that intent.
        fragment.getView().findViewById(R.id.tv_almanac_modern).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(AlmanacModernDetailActivity.class.getName(), intent.getComponent().getClassName());

        // Passing the recorded intent gives the detail the same extras the tab sent. setup runs
        // the activity through resume, and idle lets the RecyclerViews lay out rows.
        AlmanacModernDetailActivity detail = Robolectric.buildActivity(AlmanacModernDetailActivity.class, intent).setup().get();
        idle();
        assertTrue(text(detail.getWindow().getDecorView(), R.id.tv_modern_title).contains("正月初一"));
        assertEquals(12, detail.indexAdapter.getItemCount());
        RecyclerView content = detail.contentList;
        // Row 0 is only available after the idle call above has laid out the content list.
        android.view.View first = content.getChildAt(0);
        assertEquals("宜", text(first, R.id.tv_modern_section_title));
        assertEquals(join(Solar.fromYmd(2024, 2, 10).getLunar().getDayYi()), text(first, R.id.tv_modern_section_content));

        // Tapping index entry 2 must move the adapter's selectedPosition to 2.
        detail.indexList.getChildAt(2).performClick();
        idle();
        assertEquals(2, detail.indexAdapter.selectedPosition);
    }

    /**
     * The appropriate extra chooses the list searched: true for 宜, false for 忌, matching
     * expectedDays.
     */
    private AlmanacYiJiQueryActivity startQuery(boolean appropriate) {
        Intent intent = new Intent();
        intent.putExtra("appropriate", appropriate);
        AlmanacYiJiQueryActivity activity = Robolectric.buildActivity(AlmanacYiJiQueryActivity.class, intent).setup().get();
        // Sets the range fields directly, bypassing the pickers, to 1 to 29 February 2024 (a leap
        // year, so 29 days).
        activity.startDate = new CalendarDay(2024, 2, 1).calendar;
        activity.endDate = new CalendarDay(2024, 2, 29).calendar;
        return activity;
    }

    private static List<String> expectedDays(String item, boolean appropriate) {
        List<String> days = new ArrayList<String>();
        // Walks day by day while the month is still 2, so the loop ends on 1 March. toYmd gives
        // yyyy-MM-dd, the same form days() builds, so the two lists compare with equals.
        for (Solar solar = Solar.fromYmd(2024, 2, 1); solar.getMonth() == 2; solar = solar.next(1)) {
            Lunar lunar = solar.getLunar();
            if ((appropriate ? lunar.getDayYi() : lunar.getDayJi()).contains(item)) {
                days.add(solar.toYmd());
            }
        }
        return days;
    }

    private static List<String> days(List<YiJiItem> items) {
        List<String> days = new ArrayList<String>();
        for (YiJiItem item : items) {
            // Calendar.MONTH is 0-based, hence the +1: February has MONTH 1 and prints as 02.
            days.add(String.format("%04d-%02d-%02d", item.calendar.get(Calendar.YEAR),
                    item.calendar.get(Calendar.MONTH) + 1, item.calendar.get(Calendar.DAY_OF_MONTH)));
        }
        return days;
    }

    private static void pickDate(android.view.View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument is 1-based, but DatePickerDialog counts from 0, so 2 becomes 1. The
        // positive button then fires the date-set listener.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void queryOverMonthMatchesLunarLibrary() {
        Intent intent = new Intent();
        intent.putExtra("appropriate", true);
        AlmanacYiJiQueryActivity activity = Robolectric.buildActivity(AlmanacYiJiQueryActivity.class, intent).setup().get();
        pickDate(activity.startText, 2024, 2, 1);
        pickDate(activity.endText, 2024, 2, 29);
        assertEquals("2024-02-29", activity.endText.getText().toString());
        activity.itemText.performClick();
        // The item is chosen by its index in the activity's own name list, so the test does not
        // depend on list order.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(activity.itemNames().indexOf("嫁娶"));
        idle();
        assertEquals("嫁娶", activity.selectedItem);
        List<String> expected = expectedDays("嫁娶", true);
        // Guards against the next assertion passing on two empty lists.
        assertTrue(expected.size() > 0);
        assertEquals(expected, days(activity.itemList));
        assertEquals("共" + expected.size() + "天", text(activity.getWindow().getDecorView(), R.id.tv_yiji_count));

        // 忌 tab
        activity.typeSelector.tabViews.get(1).performClick();
        // No idle is needed here: switching to the 忌 tab reruns the query for the same item at
        // once.
        assertEquals(expectedDays("嫁娶", false), days(activity.itemList));
        // Sets the item field directly instead of going through the dialog, then presses query.
        activity.selectedItem = "安葬";
        activity.findViewById(R.id.tv_yiji_query).performClick();
        assertEquals(expectedDays("安葬", false), days(activity.itemList));
    }

    @Test
    public void filterKeepsWeekendsOnly() {
        AlmanacYiJiQueryActivity activity = startQuery(true);
        activity.selectedItem = "祭祀";
        activity.findViewById(R.id.tv_yiji_query).performClick();
        int all = activity.itemList.size();
        int weekends = 0;
        for (YiJiItem item : activity.itemList) {
            int dow = item.calendar.get(Calendar.DAY_OF_WEEK);
            weekends += dow == Calendar.SATURDAY || dow == Calendar.SUNDAY ? 1 : 0;
        }
        // Requires both weekend and weekday results, or toggling the filter would prove nothing.
        assertTrue(weekends > 0 && weekends < all);

        // The toggle narrows only the adapter, while itemList keeps every day, which is why a
        // second toggle restores the full count.
        activity.filterToggle.performClick();
        assertEquals(weekends, activity.adapter.getItemCount());
        assertEquals("共" + weekends + "天", activity.countText.getText().toString());

        activity.filterToggle.performClick();
        assertEquals(all, activity.adapter.getItemCount());
        assertEquals("共" + all + "天", activity.countText.getText().toString());
    }

    @Test
    public void detailListsFoundDays() {
        AlmanacYiJiQueryActivity activity = startQuery(true);
        activity.selectedItem = "嫁娶";
        activity.findViewById(R.id.tv_yiji_query).performClick();
        idle();
        // The idle call above lays out the result rows; tapping the first one starts the detail
        // activity.
        activity.resultList.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlmanacYiJiDetailActivity.class.getName(), intent.getComponent().getClassName());

        AlmanacYiJiDetailActivity detail = Robolectric.buildActivity(AlmanacYiJiDetailActivity.class, intent).setup().get();
        idle();
        List<String> expected = expectedDays("嫁娶", true);
        // The detail holds one bean per found day in the range, not only the tapped row.
        assertEquals(expected.size(), detail.beans.size());
        assertTrue(text(detail.getWindow().getDecorView(), R.id.tv_yiji_detail_title).contains(expected.size() + "天"));
        android.view.View row = detail.detailList.getChildAt(0);
        String[] ymd = expected.get(0).split("-");
        // The date row is built from the zero-padded yyyy-MM-dd parts: 2024-02-10 would read
        // 2024年02月10日.
        assertTrue(text(row, R.id.tv_yiji_detail_date).startsWith(ymd[0] + "年" + ymd[1] + "月" + ymd[2] + "日"));
        Lunar lunar = Solar.fromYmd(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2])).getLunar();
        // The yi line carries a 宜 prefix and one space before the joined list.
        assertEquals("宜 " + join(lunar.getDayYi()), text(row, R.id.tv_yiji_detail_yi));
    }
}
