/*
 * Robolectric tests cover four paths: opening the about screen from the home screen, the share
 * dialog filled from the stub server, the push switch, and the hidden version toast. Before any
 * activity is built, each test starts its own stub server, stores the agreement flag as false and
 * initialises the SDKs. The server is stopped afterwards, so everything an activity reads comes
 * from the stub and from shared preferences.
 */
package com.dorromex.weather.module.home;

import app.TestSupport;
import static app.TestSupport.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fennovel.kmwnl.home.MainActivity;
import com.rockstarsgames.gtasa.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.startup.BaseApplication;
import cn.jpush.android.api.JPushInterface;
import lib.base.storage.prefs.SpUtils;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /**
     * A new server is started for every test and stopped in tearDown. The share text checked below
     * comes from it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        SpUtils.putBoolean("sp_key_agreement", false);
        // initSdks runs only after the agreement flag is written, so whatever it reads from
        // preferences already holds false.
        BaseApplication.instance.initSdks();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * setup() runs the activity through create, start and resume. Each call returns a new
     * instance, which the push test uses to check that the switch state carries over into a fresh
     * screen.
     */
    AboutActivity open() {
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    @Test
    public void opensFromCalendarTab() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.img_title_more).performClick();
        // The start is recorded on the application's shadow, not on home, so the next started
        // intent is read from there.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void shareShowsServerContentAndShares() throws Exception {
        AboutActivity about = open();
        about.findViewById(R.id.rel_about_share).performClick();
        // The dialog is shown only after the share content comes back from the stub server, so the
        // test polls until the latest dialog is an AlertDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message.contains("推荐你也来试试"));
        assertTrue(message.contains("https://app.example.com/download"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the positive button posted before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT. Its text must end with the
        // download link, so the link goes last.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://app.example.com/download"));
    }

    @Test
    public void pushSwitchTurnsPushOffAndOn() {
        AboutActivity about = open();
        // A fresh screen starts with push on. One click turns the switch off and also stops JPush
        // for this context.
        assertTrue(about.pushSwitch.isOpened());
        about.pushSwitch.performClick();
        assertFalse(about.pushSwitch.isOpened());
        assertTrue(JPushInterface.isPushStopped(about));

        // A second instance must read the stored state back: its switch starts off, and clicking
        // it restarts push.
        AboutActivity again = open();
        assertFalse(again.pushSwitch.isOpened());
        again.pushSwitch.performClick();
        assertTrue(again.pushSwitch.isOpened());
        assertFalse(JPushInterface.isPushStopped(again));
    }

    @Test
    public void fifteenQuickTapsShowVersion() {
        AboutActivity about = open();
        // Fourteen taps must leave no toast at all, and the fifteenth shows the version text, so
        // the threshold is exactly fifteen taps.
        for (int i = 0; i < 14; i++) {
            about.findViewById(R.id.img_about_logo).performClick();
        }
        assertNull(ShadowToast.getLatestToast());
        about.findViewById(R.id.img_about_logo).performClick();
        assertEquals("1.0.0:official", ShadowToast.getTextOfLatestToast());
    }
}
