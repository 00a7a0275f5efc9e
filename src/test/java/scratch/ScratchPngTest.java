package scratch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorromex.ad.newapi.NormalNewListFragment;
import com.dorromex.weather.module.home.AboutActivity;
import com.fennovel.kmwnl.home.MainActivity;
import com.fennovel.kmwnl.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

import ad.core.AdConfigLoader;
import app.city.select.manager.CityManager;
import app.model.state.FlagHolder;
import app.weather.module.city.select.manage.bean.Area;
import base.bus.EventBus;
import lib.base.storage.prefs.SpUtils;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchPngTest {
    static void png(View v, String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(Math.max(v.getWidth(), 1), Math.max(v.getHeight(), 1), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/b-home/png/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void idle(int ms) throws Exception {
        for (int i = 0; i < ms / 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    @Test
    public void screens() throws Exception {
        ARouter.init(RuntimeEnvironment.getApplication());
        StubServer server = new StubServer();
        System.setProperty("wnl.server", "http://127.0.0.1:" + server.start(0) + "/");
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog d = ShadowDialog.getLatestDialog();
        png(s.getWindow().getDecorView(), "splash");
        png(d.getWindow().getDecorView(), "agreement");

        SpUtils.putBoolean("sp_key_agreement", false);
        Area a = new Area(); a.name = "广州"; a.areaId = "440100"; a.location = "广东省 广州市"; a.lat = 23.1; a.lng = 113.3;
        CityManager.getInstance().dao().insert(a);
        AdConfigLoader.getInstance().load();
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1500);
        png(m.getWindow().getDecorView(), "home");
        EventBus.getInstance().post(new FlagHolder(true));
        for (int i = 0; i < 30; i++) { idle(40); m.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))); }
        m.editButton.performClick();
        idle(200);
        png(m.getWindow().getDecorView(), "drawer");

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        png(about.getWindow().getDecorView(), "about");
        about.findViewById(com.rockstarsgames.gtasa.R.id.rel_about_share).performClick();
        idle(1000);
        png(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "share");

        FragmentActivity f = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        f.getSupportFragmentManager().beginTransaction().add(android.R.id.content, NormalNewListFragment.newInstance("10020news4R", "tuijian")).commitNow();
        idle(800);
        png(f.getWindow().getDecorView(), "news");
        server.stop();
    }
}
