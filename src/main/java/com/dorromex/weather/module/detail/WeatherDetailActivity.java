/*
 * onCreate picks the page from the "tab" extra and titles it with the current city's name when one
 * exists. It then adds the chosen fragment once, passing "date" through to the fifteen-day page.
 */
package com.dorromex.weather.module.detail;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorromex.baselib.base.BaseActivity;
import com.dorromex.weather.module.aqi.AqiFragment;
import com.dorromex.weather.module.fifteen.FifteenPageFragment;
import com.rockstarsgames.gtasa.R;

import app.city.select.manager.CityManager;
import app.weather.module.city.select.manage.bean.Area;

/**
 * Hosts the fifteen-day page ("tab_fifteen", opened at "date") or the AQI page ("tab_aqi") of the current city.
 */
public class WeatherDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_detail);
        // Any tab other than "tab_aqi", a missing one included, opens the fifteen-day page.
        boolean aqi = "tab_aqi".equals(getIntent().getStringExtra("tab"));
        Area area = CityManager.getInstance().getCurrentArea();
        String title = aqi ? "空气质量" : "15日天气预报";
        ((TextView) findViewById(R.id.tv_detail_title)).setText(area == null ? title : title + " · " + area.name);
        findViewById(R.id.tv_detail_back).setOnClickListener(v -> finish());
        // On recreation the fragment manager restores the existing fragment, so adding one again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            Fragment fragment = aqi ? new AqiFragment() : FifteenPageFragment.newInstance(getIntent().getStringExtra("date"));
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_detail_content, fragment).commit();
        }
    }
}
