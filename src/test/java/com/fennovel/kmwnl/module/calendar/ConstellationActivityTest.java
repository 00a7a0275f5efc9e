/*
 * Tests of ConstellationActivity and ConstellationTabFragment against the local server. Each shows
 * a constellation chosen by tag and switches it through a picker dialog. The activity takes the
 * tag as an intent extra; the fragment reads it from preferences and saves a new choice there.
 * Expected fortune text is fetched directly through the same ApiClient service, so assertions
 * follow the server's data rather than fixed strings.
 */
package com.fennovel.kmwnl.module.calendar;

import app.TestSupport;

import static app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fennovel.kmwnl.module.calendar.bean.ConstellationBean;
import com.fennovel.kmwnl.module.constellation.ConstellationTabFragment;
import com.rockstarsgames.gtasa.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.network.ApiClient;
import lib.base.storage.prefs.SpUtils;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ConstellationActivityTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The page on screen shows the server's fortune of that constellation and period. */
    static String summary(String tag, int page) {
        // blockingFirst waits on the calling thread for the first response and throws if the
        // request fails. Page 0 is the 今日 period.
        ConstellationBean bean = ApiClient.getInstance().getService().fetchConstellation(tag).blockingFirst().data;
        return bean.list.get(page).summary;
    }

    static String shownSummary(View root) {
        // Reads the summary from the pager's first child view.
        return text(((androidx.viewpager.widget.ViewPager) root.findViewById(R.id.vp_constellation)).getChildAt(0), R.id.tv_summary);
    }

    @Test
    public void showsChosenConstellationAndPickerSwitches() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConstellationActivity.class).putExtra("tag", "leo");
        ConstellationActivity activity = Robolectric.buildActivity(ConstellationActivity.class, intent).setup().get();
        View root = activity.rootView;
        // Pager pages appear only after the fortune request returns, hence the wait.
        waitFor(() -> activity.viewPager.getChildCount() > 0);
        assertEquals("狮子座", text(root, R.id.tv_constellation_title));
        assertEquals(5, activity.tabSelector.tabViews.size());
        assertEquals("今日", activity.tabSelector.tabViews.get(0).getText().toString());
        assertEquals(summary("leo", 0), shownSummary(root));

        activity.tabSelector.tabViews.get(2).performClick();
        // A tab tap must move the pager to the same index.
        assertEquals(2, activity.viewPager.getCurrentItem());

        root.findViewById(R.id.tv_constellation_change).performClick();
        // Picker item 5 is gemini, 双子座. The wait below covers the new request this choice starts.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
        assertEquals("gemini", activity.constellation);
        assertEquals("双子座", text(root, R.id.tv_constellation_title));
        waitFor(() -> activity.viewPager.getChildCount() > 0 && summary("gemini", 0).equals(shownSummary(root)));
    }

    @Test
    public void tabShowsUsersConstellation() throws Exception {
        // Saved before the fragment is created, so it opens on 处女座.
        SpUtils.putString("sp_key_constellation_tag", "virgo");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ConstellationTabFragment fragment = ConstellationTabFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        waitFor(() -> fragment.viewPager.getChildCount() > 0);
        assertEquals("处女座", text(root, R.id.tv_constellation_title));
        assertEquals(summary("virgo", 0), shownSummary(root));

        root.findViewById(R.id.tv_constellation_change).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Picker item 0 is capricorn. The tab saves the choice under the same key it read.
        assertEquals("capricorn", SpUtils.getString("sp_key_constellation_tag", ""));
        assertEquals("摩羯座", text(root, R.id.tv_constellation_title));
        waitFor(() -> summary("capricorn", 0).equals(shownSummary(root)));
    }
}
