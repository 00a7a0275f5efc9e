package com.fennovel.kmwnl.module.calendar;

import static com.fennovel.kmwnl.module.calendar.CalendarTestSupport.waitFor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dorromex.weather.module.city.bean.AreaInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import app.city.select.manager.CityManager;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalDebugShotTest {

    static void shot(View v, String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/cal-shots/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void shots() throws Exception {
        StubServer server = CalendarTestSupport.startServer();
        CityManager.getInstance().add(new Gson().fromJson("{\"areaId\":\"110105\",\"areaName\":\"朝阳区\"}", AreaInfo.class));
        ad.core.AdConfigLoader.getInstance().load();
        waitFor(() -> ad.config.AdConfigManager.getInstance().hasPlace("10020news4R"));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CalendarTabFragment fragment = new CalendarTabFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        try { waitFor(() -> fragment.adapter.getItemCount() > 4); } catch (AssertionError e) { System.out.println("items " + fragment.adapter.getItemCount()); }
        shot(activity.getWindow().getDecorView(), "calendar_top");
        fragment.recyclerView.scrollBy(0, 600);
        waitFor(() -> true);
        shot(activity.getWindow().getDecorView(), "calendar_scrolled");
        fragment.titleNewsText.performClick();
        Thread.sleep(1500);
        waitFor(() -> true);
        shot(activity.getWindow().getDecorView(), "calendar_news");
        fragment.titleMoreImage.performClick();
        waitFor(() -> true);
        System.out.println("DEBUG more -> " + org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConstellationActivity.class).putExtra("tag", "leo");
        ConstellationActivity c = Robolectric.buildActivity(ConstellationActivity.class, intent).setup().get();
        waitFor(() -> c.viewPager.getChildCount() > 0);
        shot(c.getWindow().getDecorView(), "constellation");
        c.tabSelector.tabViews.get(2).performClick();
        System.out.println("DEBUG current=" + c.viewPager.getCurrentItem() + " count=" + c.viewPager.getAdapter().getCount() + " listener=" + c.tabSelector.tabSelectedListener);
        server.stop();
    }
}
