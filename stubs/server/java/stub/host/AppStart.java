// Stand-in for the device: starts the app under Robolectric as Android does (the Application, then the
// launcher activity and the screens it opens) against the stand-in server, and draws each screen it reaches
// to target/screens/<n>-<name>.png. Run: mvn -B test -Dtest=AppStart
package stub.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorromex.weather.module.city.SelectCityActivity;
import com.fennovel.kmwnl.home.MainActivity;
import com.fennovel.kmwnl.splash.SplashActivity;
import com.rockstarsgames.gtasa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private int shots;
    /** The window on screen: each idle step draws it, as the display would, so animations run. */
    private View screen;

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer();
        System.setProperty("wnl.server", "http://127.0.0.1:" + server.start(0) + "/");
        try {
            // Granted before the app starts, so no permission dialog appears here, as it would on
            // a first run on a device.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Dialog agreement = ShadowDialog.getLatestDialog();
            shot(agreement.getWindow().getDecorView(), "agreement");
            agreement.findViewById(R.id.tv_agree).performClick();
            Intent next = next();
            shot(splash.getWindow().getDecorView(), "splash");
            MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            screen = home.getWindow().getDecorView();
            int[] tabs = {R.id.tab_id_calendar, R.id.tab_id_almanac, R.id.tab_id_constellation, R.id.tab_id_weather};
            String[] names = {"calendar", "almanac", "fortune", "weather"};
            for (int i = 0; i < tabs.length; i++) {
                home.bottomNavigation.findViewById(tabs[i]).performClick();
                idle(3000);
                shot(home.getWindow().getDecorView(), names[i]);
            }
            home.drawerLayout.openDrawer(home.slidingMenu);
            idle(2000);
            shot(home.getWindow().getDecorView(), "drawer");
            // Under Robolectric, startActivity only records the intent; next() picks it up and
            // buildActivity creates the screen, which the device would do itself.
            ARouter.getInstance().build("/weather/selectCity").navigation();
            SelectCityActivity cities = Robolectric.buildActivity(SelectCityActivity.class, next()).setup().get();
            screen = cities.getWindow().getDecorView();
            idle(2000);
            shot(cities.getWindow().getDecorView(), "select-city");
            RecyclerView hot = cities.findViewById(R.id.recycler_hot_city);
            hot.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            hot.layout(0, 0, 1080, 4000);
            hot.findViewHolderForAdapterPosition(1).itemView.performClick(); // 0 is the "热门城市" title
            home = Robolectric.buildActivity(MainActivity.class, next()).setup().get();
            screen = home.getWindow().getDecorView();
            home.bottomNavigation.findViewById(R.id.tab_id_weather).performClick();
            idle(3000);
            shot(home.getWindow().getDecorView(), "weather-city");
            home.drawerLayout.openDrawer(home.slidingMenu);
            idle(2000);
            shot(home.getWindow().getDecorView(), "drawer-city");
        } finally {
            server.stop();
        }
    }

    private Intent next() throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            idle(20);
        }
        throw new AssertionError("no screen was opened");
    }

    private void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (screen != null && screen.getWidth() > 0) {
                screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
            }
            Thread.sleep(20);
        }
    }

    private void shot(View root, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + (++shots) + "-" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen: " + out);
    }
}
