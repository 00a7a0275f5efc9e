/*
 * Drives the ad stack end to end against a local server: each test loads the ad configuration over
 * HTTP, then exercises a loader or the operation handler and checks what it reports. Singletons
 * are reset in setUp so every test starts with no config in memory. Main-thread callbacks run only
 * when the looper is drained, so tests call idle() or poll at the points where an answer or a
 * source failure must have arrived. Loader chains are inspected through their sources list and
 * position counter.
 */
package ad;

import app.TestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.icecream.adshell.http.AdBean;
import com.qq.e.comm.managers.GDTADManager;
import com.rockstarsgames.gtasa.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ad.config.AdConfigManager;
import ad.core.AdConfigLoader;
import ad.h5.H5Activity;
import ad.interstitial.BaiduInterstitialAd;
import ad.interstitial.CsjInterstitialAd;
import ad.interstitial.GdtInterstitialAd;
import ad.operation.OperationHandler;
import ad.source.AdListener;
import ad.source.AdRequest;
import ad.source.AdSourceItem;
import ad.splash.BaiduSplashAd;
import ad.splash.CsjSplashAd;
import ad.splash.GdtSplashAd;
import app.base.ad.loader.FloatAdLoader;
import app.base.ads.SplashAdLoader;
import app.startup.BaseApplication;
import lib.base.storage.prefs.SpUtils;
import lib.common.ad.InterstitialAdLoader;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private StubServer server;
    private Activity activity;

    /** Records what a loader reports to its caller. */
    static class Recorder implements AdListener {
        /**
         * One tag per callback in arrival order, so a list printing as [error] means exactly one
         * error and nothing else was reported.
         */
        final List<String> events = new ArrayList<>();
        public void onAdShow() { events.add("show"); }
        public void onAdClicked() { events.add("click"); }
        public void onAdDismiss() { events.add("dismiss"); }
        public void onError() { events.add("error"); }
        public void onAdView(View view) { events.add("view"); }
    }

    @Before
    public void setUp() throws Exception {
        // Must run before any config request, since it points the HTTP clients at this test's
        // server.
        server = TestSupport.startServer();
        // Clearing both singletons drops config left by an earlier test; the null checks in
        // loadConfig and in the restart test rely on this.
        AdConfigManager.instance = null;
        AdConfigLoader.instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void idle() {
        // Runs every task queued on the main looper; posted callbacks such as source failures stay
        // pending until this is called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void loadConfig() throws InterruptedException {
        AdConfigLoader.getInstance().load();
        // Polls at most 100 times with 50 ms sleeps, about five seconds, idling each round so a
        // main-thread callback can store the parsed config.
        for (int i = 0; i < 100 && AdConfigManager.getInstance().config == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertNotNull("ad config loaded", AdConfigManager.getInstance().config);
    }

    private void initSdks() {
        // Both SDKs are initialised before a loader is built in the tests that call this; the
        // trailing idle runs any work they posted.
        TTAdSdk.init(activity, new TTAdConfig.Builder().appId("5000001").build(), null);
        GDTADManager.getInstance().initWith(activity, "1100001");
        idle();
    }

    private static List<Class<?>> order(List<AdSourceItem> items) {
        // Compares chains by source type only, so the assertion checks order and count without
        // relying on each item's equals.
        List<Class<?>> out = new ArrayList<>();
        for (AdSourceItem item : items) {
            out.add(item.getClass());
        }
        return out;
    }

    @Test
    public void configLoadsIsCachedAndReadBackAfterRestart() throws Exception {
        loadConfig();
        AdBean.AdPlace splash = AdConfigManager.getInstance().getPlace("10020splashAW");
        assertEquals("splash", splash.getType());
        assertEquals(3, splash.getAdList().size());
        // The raw answer is also written to preferences under this key, and the restart half of
        // the test reads it from there.
        assertTrue(SpUtils.getString("sp_key_ad_config", "").contains("10020splashAW"));

        // a new process: no config in memory and the server gone, the cached one answers
        server.stop();
        AdConfigManager.instance = null;
        // With the server stopped and the singleton cleared, preferences are the only source left.
        // The next three lookups pass only if the manager reads the stored answer when config is
        // null.
        assertNull(AdConfigManager.getInstance().config);
        assertTrue(AdConfigManager.getInstance().hasPlace("10007tableXZ"));
        List<AdBean.OperationData> ops = AdConfigManager.getInstance().getOperationData("10020operationH2");
        assertEquals("download", ops.get(0).getType());
        assertFalse(AdConfigManager.getInstance().hasPlace("nope"));
    }

    @Test
    public void splashTriesSourcesInOrderAndEndsInError() throws Exception {
        loadConfig();
        initSdks();
        SplashAdLoader loader = new SplashAdLoader();
        AdRequest request = new AdRequest();
        request.placeId = "10020splashAW";
        request.container = new FrameLayout(activity);
        Recorder recorder = new Recorder();
        loader.load(activity, request, recorder);

        List<Class<?>> expected = new ArrayList<>();
        expected.add(CsjSplashAd.class);
        expected.add(GdtSplashAd.class);
        expected.add(BaiduSplashAd.class);
        assertEquals(expected, order(loader.loader.chain.sources));
        // only the first source has been asked so far
        assertEquals(1, loader.loader.chain.position);
        assertTrue(recorder.events.isEmpty());

        idle();
        // After one idle all three sources have failed in turn and position equals the chain size.
        // Only the final error reaches the listener, not one error per source.
        assertEquals(3, loader.loader.chain.position);
        assertEquals("[error]", recorder.events.toString());
    }

    @Test
    public void interstitialFallsBackThroughAllSources() throws Exception {
        loadConfig();
        initSdks();
        InterstitialAdLoader loader = new InterstitialAdLoader();
        AdRequest request = new AdRequest();
        request.placeId = "10007tableXZ";
        request.fullScreen = true;
        Recorder recorder = new Recorder();
        loader.load(activity, request, recorder);

        List<Class<?>> expected = new ArrayList<>();
        expected.add(GdtInterstitialAd.class);
        expected.add(CsjInterstitialAd.class);
        expected.add(BaiduInterstitialAd.class);
        // This place lists its sources in a different order from the splash place, so the chain
        // follows each place's config.
        assertEquals(expected, order(loader.loader.chain.sources));
        idle();
        assertEquals(3, loader.loader.chain.position);
        assertEquals("[error]", recorder.events.toString());

        // an unknown place reports the error at once
        Recorder unknown = new Recorder();
        request.placeId = "10099tableQQ";
        // No idle is needed here: a place missing from the config fails synchronously, before any
        // chain is built.
        new InterstitialAdLoader().load(activity, request, unknown);
        assertEquals("[error]", unknown.events.toString());
    }

    @Test
    public void templateWithoutAdHidesItsCard() throws Exception {
        loadConfig();
        initSdks();
        FrameLayout card = new FrameLayout(activity);
        FrameLayout container = new FrameLayout(activity);
        card.addView(container);
        AdRequest request = new AdRequest();
        request.placeId = "10020templateGD";
        request.container = container;
        // The loader receives the outer card separately from request.container, which sits inside
        // it, and hides the whole card once every source has failed.
        new FloatAdLoader().load(activity, card, request);
        idle();
        assertEquals(View.GONE, card.getVisibility());
        // Nothing was added to the container, so no partial ad view is left behind.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void operationH5OpensPageWithUrlAndTitle() throws Exception {
        loadConfig();
        AdBean.OperationData data = AdConfigManager.getInstance().getOperationData("10020operationCB").get(0);
        OperationHandler.getInstance().handle(data);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals(data.getUrl(), intent.getStringExtra("url"));

        // Building the page from the very intent that handle produced checks both sides of the
        // hand-off: the url extra gets loaded and the title gets shown.
        H5Activity page = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        assertEquals("天气早知道", ((TextView) page.findViewById(R.id.h5_title)).getText().toString());
        assertEquals(data.getUrl(), shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void operationDownloadFetchesUrlToFile() throws Exception {
        loadConfig();
        AdBean.OperationData data = AdConfigManager.getInstance().getOperationData("10020operationH2").get(0);
        // The path the handler must write to; deleting it first keeps a file left by an earlier
        // run from passing the existence check.
        File file = new File(BaseApplication.instance.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "wnl_helper.apk");
        file.delete();
        OperationHandler.getInstance().handle(data);
        // Polls up to 100 times at 50 ms without idling the looper, so the download has to
        // complete off the main thread.
        for (int i = 0; i < 100 && !file.exists(); i++) {
            Thread.sleep(50);
        }
        assertTrue("downloaded " + file, file.exists());
        assertTrue(file.length() > 0);
    }

    @Test
    public void operationDeeplinkOpensIntentOrFallsBackToH5() throws Exception {
        loadConfig();
        AdBean.OperationData data = AdConfigManager.getInstance().getOperationData("10020operationXK").get(0);
        OperationHandler.getInstance().handle(data);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("wnlapp://almanac/today", intent.getDataString());

        // no app handles the link: the h5 page opens instead
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        OperationHandler.getInstance().handle(data);
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("今日黄历", intent.getStringExtra("title"));
    }
}
