/*
 * Opens the rain warning screen through ARouter when the rain container in a weather list row is
 * clicked. The fragment's current area is passed as a serializable extra named area.
 */
package app.ui.weather;

import android.view.View;

import com.rockstarsgames.gtasa.R;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.dorromex.weather.module.weather.WeatherPageFragment;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * @description 降雨预警
 **/
public class RainWarningClickListener implements BaseViewHolder.OnChildClickListener {
   private final WeatherPageFragment fragment;

   public RainWarningClickListener(WeatherPageFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onChildClick(View view, Object entity, int position) {
      switch (view.getId()) {
         case R.id.rel_rain_container:
            // The area is read at click time, so a null area makes the click do nothing. Clicks on
            // other child ids fall through to the empty default.
            if (fragment.area != null) {
               ARouter.getInstance().build("/weather/rainWarning")
                  .withSerializable("area", fragment.area)
                  .navigation();
            }
            break;
         default:
            break;
      }
   }
}
