/*
 * Reacts when a city page is selected in the weather tabs, updating four things in order. First
 * the tab background, from that city's cached weather. Then the presenter's view, with the
 * selected area. Then CityManager's current city, and last the location tip. Only onPageSelected
 * does any work; the scroll callbacks are empty.
 */
package app.ui.weather;

import lib.base.storage.prefs.SpUtils;
import common.lib.core.util.CollectionUtils;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.dorromex.weather.module.weather.WeatherPageFragment;
import com.dorromex.weather.module.weather.WeatherTabFragment;
import com.dorromex.weather.module.weather.adapter.WeatherTabAdapter;
import com.dorromex.weather.module.weather.bean.WeatherBean;

import app.weather.presenter.WeatherTabPresenter;
import app.weather.view.WeatherTabView;

import app.startup.base.mvp.BasePresenter;
import app.city.select.manager.CityManager;
import app.weather.module.city.select.manage.bean.Area;
import app.util.JsonUtils;

import java.util.List;

/**
 * @description App Tab Page Change
 **/
public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
   private final WeatherTabFragment tabFragment;

   public TabPageChangeListener(WeatherTabFragment tabFragment) {
      this.tabFragment = tabFragment;
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      // Ignore
   }

   @Override
   public void onPageSelected(int position) {
      WeatherTabAdapter adapter = tabFragment.adapter;
      if (adapter != null) {
         WeatherPageFragment fragment = adapter.getItem(position);
         if (fragment != null) {
            Area area = fragment.area;
            if (area != null) {
               // The cached weather JSON is keyed by the prefix plus areaId. When there is no
               // cached entry, the empty default leaves the background unchanged.
               String weatherData = SpUtils.getString("sp_key_weather_data" + area.areaId, "");
               if (!TextUtils.isEmpty(weatherData)) {
                  WeatherBean weatherBean = JsonUtils.fromJson(weatherData, WeatherBean.class);
                  tabFragment.updateWeatherBackground(weatherBean.getWeatherRealTime().getWeatherCode(),
                     weatherBean.getWeatherRealTime().getIsNight());
               }
            }
         }
      }

      // 设置城市属性
      BasePresenter presenter = tabFragment.presenter;
      if (presenter != null) {
         // The presenter is typed as BasePresenter and cast here, so it must be a
         // WeatherTabPresenter or the cast throws ClassCastException.
         WeatherTabPresenter tabPresenter = (WeatherTabPresenter) presenter;
         // The position is bounds-checked against the presenter's own area list; for example,
         // position 3 with 3 areas is skipped.
         if (!CollectionUtils.isEmpty(tabPresenter.areas) && position >= 0 && position <= tabPresenter.areas.size() - 1) {
            Area selected = tabPresenter.areas.get(position);
            WeatherTabView view = tabPresenter.view;
            if (view != null) {
               view.showArea(selected, position);
            }
         }
      }

      // 设置当前城市
      CityManager cityManager = CityManager.getInstance();
      if (position >= 0) {
         List<Area> areas = cityManager.getAreas();
         // The current city is checked separately, against CityManager's area list and its size.
         if (!CollectionUtils.isEmpty(areas) && areas.size() > position) {
            cityManager.currentArea = areas.get(position);
         }
      }

      // 更新位置
      tabFragment.updateLocationTip();
   }

   @Override
   public void onPageScrollStateChanged(int state) {
      // Unused
   }
}
