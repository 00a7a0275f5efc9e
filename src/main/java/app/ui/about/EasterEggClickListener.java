/*
 * Counts rapid taps on the about page in fields shared with the activity. Once the count reaches
 * 15, it shows a long toast of the app version name and the channel, joined by a colon. Every
 * later quick tap shows the toast again, because the count keeps growing.
 */
package app.ui.about;

import android.view.View;
import android.widget.Toast;

import com.dorromex.weather.module.home.AboutActivity;

import app.startup.BaseApplication;

import com.app.base.util.AppUtils;
import app.startup.util.ToastUtils;

/**
 * @description 彩蛋点击事件
 **/
public class EasterEggClickListener implements View.OnClickListener {
   private final AboutActivity activity;

   public EasterEggClickListener(AboutActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      long clickTime = System.currentTimeMillis();
      // 两次点击间隔超过 500ms 则重新计数
      if (activity.lastTapTime != 0 && clickTime - activity.lastTapTime > 500) {
         activity.tapCount = 0;
      } else {
         activity.tapCount++;
      }
      activity.lastTapTime = System.currentTimeMillis();

      if (activity.tapCount >= 15) {
         ToastUtils.show(AppUtils.getVersionName(BaseApplication.instance) + ":" + AppUtils.getChannel(BaseApplication.instance),
            Toast.LENGTH_LONG);
      }
   }
}
