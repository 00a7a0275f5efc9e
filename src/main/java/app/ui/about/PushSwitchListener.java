/*
 * Mirrors the about-page push switch onto its view and starts or stops push delivery. PushConfig
 * is checked first, so the push SDK is called only when push's reported enabled state differs from
 * the requested one. The switch's visual state is set in both cases, before the check.
 */
package app.ui.about;

import cn.jpush.android.api.JPushInterface;

import com.dorromex.baselib.widget.SwitchView;
import com.dorromex.weather.module.home.AboutActivity;

import app.startup.BaseApplication;

import app.push.PushConfig;

/**
 * @description 推送设置变化监听器
 **/
public class PushSwitchListener implements SwitchView.OnToggleListener {
   private final AboutActivity activity;

   public PushSwitchListener(AboutActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onToggleOn(SwitchView switchView) {
      activity.pushSwitch.setOpened(true);
      PushConfig config = PushConfig.getInstance();
      if (!config.isPushEnabled()) {
         JPushInterface.resumePush(BaseApplication.instance);
      }
   }

   @Override
   public void onToggleOff(SwitchView switchView) {
      // Turning off mirrors turning on: stopPush is called only while PushConfig reports push as
      // enabled.
      activity.pushSwitch.setOpened(false);
      PushConfig config = PushConfig.getInstance();
      if (config.isPushEnabled()) {
         JPushInterface.stopPush(BaseApplication.instance);
      }
   }
}
