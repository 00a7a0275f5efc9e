/*
 * Holds a weather page fragment as an ExpandStateListener; the class overrides none of the
 * interface's methods.
 */
package app.ui.weather;

import com.dorromex.weather.module.weather.WeatherPageFragment;

import app.widget.ExpandStateListener;

/**
 * @description 天气页面绑定
 **/
public class WeatherPageBinder implements ExpandStateListener {
   private final WeatherPageFragment fragment;

   public WeatherPageBinder(WeatherPageFragment fragment) {
      this.fragment = fragment;
   }
}
