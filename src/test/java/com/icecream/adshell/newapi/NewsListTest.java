/*
 * Robolectric tests of the news list fragment created by NormalNewListFragment.newInstance for one
 * ad place and a channel. setUp starts a StubServer on a free port and points ApiClient at it
 * through the wnl.server system property. It also sets a fresh ANDROID_ID and reloads the ad
 * config from scratch, so the place's ad positions are known before any list is shown. Tests check
 * the first page with ads mixed in, load-more appending at the end, and the empty view on a failed
 * or empty answer, including tap to reload.
 */
package com.icecream.adshell.newapi;

import static app.TestSupport.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.ad.newapi.NormalNewListFragment;
import com.icecream.adshell.newapi.dorromex.YYNewsAdModel;
import com.icecream.adshell.newapi.dorromex.bean.YYNewsBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.config.AdConfigManager;
import ad.core.AdConfigLoader;
import app.net.ApiClient;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsListTest {

    private static final String PLACE = "10020news4R";
    private StubServer server;
    private String url;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        // start(0) binds any free port and returns it, which becomes the base URL.
        url = "http://127.0.0.1:" + server.start(0) + "/";
        useServer(url);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "news-" + System.nanoTime());
        // Clearing both singletons makes getInstance build a fresh config from this test's server
        // instead of reusing an earlier one.
        AdConfigManager.instance = null;
        AdConfigLoader.instance = null;
        AdConfigLoader.getInstance().load();
        waitFor(() -> AdConfigManager.getInstance().hasPlace(PLACE));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void useServer(String url) {
        System.setProperty("wnl.server", url);
        // The property is set first, then the cached client is dropped, so the next getInstance
        // builds a client for the new URL.
        ApiClient.instance = null;
    }

    NewsListFragment show(String channel) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Returned as the NewsListFragment base type, so tests reach the adapter, presenter and
        // views. One test casts back for childRecyclerView.
        NewsListFragment fragment = NormalNewListFragment.newInstance(PLACE, channel);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void firstPageWithAdsAtTheirPlaces() throws Exception {
        NewsListFragment fragment = show("tuijian");
        waitFor(() -> fragment.adapter.getItemCount() > 0);
        // ten news, ads configured at 3 and 7 (shifted by the first)
        assertEquals(12, fragment.adapter.getItemCount());
        assertTrue(fragment.adapter.dataList.get(3) instanceof YYNewsAdModel);
        // Position 7 in the config becomes index 8, because the ad already inserted at 3 pushes
        // later rows down by one.
        assertTrue(fragment.adapter.dataList.get(8) instanceof YYNewsAdModel);
        assertTrue(fragment.adapter.dataList.get(0) instanceof YYNewsBean.News);
        assertEquals(View.VISIBLE, fragment.tipView.getVisibility());
        // The tip counts only the ten news rows, not the two ads.
        assertEquals("已为您推荐10条内容", fragment.tipView.getText().toString());
        assertEquals(View.GONE, fragment.emptyView.getVisibility());
        assertTrue(((NormalNewListFragment) fragment).childRecyclerView != null);
    }

    @Test
    public void loadMoreAppendsNextPage() throws Exception {
        NewsListFragment fragment = show("tuijian");
        // Waits for the full first page before registering the observer, so only the load-more
        // insertion is recorded.
        waitFor(() -> fragment.adapter.getItemCount() == 12);
        String first = ((YYNewsBean.News) fragment.adapter.dataList.get(0)).title;
        List<Integer> inserted = new ArrayList<>();
        fragment.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start);
                inserted.add(count);
            }
        });
        fragment.refreshLayout.autoLoadMore();
        // The second page grows the list from 12 to 14, two news rows and no ads.
        waitFor(() -> fragment.adapter.getItemCount() == 14);
        YYNewsBean.News added = (YYNewsBean.News) fragment.adapter.dataList.get(12);
        assertTrue(!added.title.equals(first));
        assertEquals(2, fragment.presenter.page);
        // the list is told of the two rows where they were appended
        assertEquals(Arrays.asList(12, 2), inserted);
    }

    @Test
    public void emptyViewTapReloads() throws Exception {
        // Port 1 on localhost makes the first load fail, which must leave the list empty and show
        // the empty view.
        useServer("http://127.0.0.1:1/");
        NewsListFragment fragment = show("meishi");
        waitFor(() -> fragment.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, fragment.adapter.getItemCount());

        // The real URL is restored before the tap, so the reload goes to the running server.
        useServer(url);
        fragment.emptyView.performClick();
        waitFor(() -> fragment.adapter.getItemCount() > 0);
        assertEquals(View.GONE, fragment.emptyView.getVisibility());
    }

    @Test
    public void emptyAnswerShowsEmptyView() throws Exception {
        // A channel the server has no news for gives an empty answer, shown as 暂无更新.
        NewsListFragment fragment = show("no_such_channel");
        waitFor(() -> fragment.emptyView.getVisibility() == View.VISIBLE);
        assertEquals("暂无更新", fragment.tipView.getText().toString());
    }
}
