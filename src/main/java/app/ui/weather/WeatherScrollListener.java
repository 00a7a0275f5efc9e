/*
 * Drives the floating ad from the weather list's scrolling: the ad slides out while the list moves
 * and is restored one second after the list stops. Each scroll-state change also posts the expand
 * state, and each scroll movement posts the running offset, both on the EventBus.
 */
package app.ui.weather;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.weather.mid.ad.sdk.floatad.WeatherFloatAdView;
import com.dorromex.weather.module.weather.WeatherPageFragment;

import app.ad.floatad.FloatAdHideAnimatorListener;
import app.ad.floatad.FloatAdRestoreTask;
import app.model.state.ExpandHolder;
import app.model.state.Offset;
import base.bus.EventBus;
import app.widget.ExpandStateListener;

/**
 * @description App 天气滚动监听器
 **/
public class WeatherScrollListener extends RecyclerView.OnScrollListener {
   private final WeatherPageFragment fragment;

   public WeatherScrollListener(WeatherPageFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
      WeatherFloatAdView adView = fragment.floatAdView;
      switch (newState) {
         case RecyclerView.SCROLL_STATE_IDLE:
            // All pending messages are cleared first, so several stops within a second leave a
            // single restore, timed from the latest stop.
            if (adView.handler != null) {
               adView.handler.removeCallbacksAndMessages(null);
               adView.handler.postDelayed(new FloatAdRestoreTask(adView), 1000L);
            }
            break;
         case RecyclerView.SCROLL_STATE_DRAGGING:
         case RecyclerView.SCROLL_STATE_SETTLING:
            // The ad counts as showing only when its translation is 0 and it is at least 50 px
            // wide. An ad already moved off, or one with width 0, is not animated again.
            boolean isShowing = adView.getTranslationX() == 0f && adView.getWidth() >= 50;
            if (isShowing) {
               float startX = adView.getTranslationX();
               // The ad slides left by its own width while fading to 0.3 alpha, both over 500 ms;
               // for example, a 200 px wide ad moves from 0 to -200.
               float endX = adView.getTranslationX() - adView.getWidth();
               AnimatorSet set = new AnimatorSet();
               set.playTogether(ObjectAnimator.ofFloat(adView, "alpha", 1f, 0.3f).setDuration(500),
                  ObjectAnimator.ofFloat(adView, "translationX", startX, endX).setDuration(500));
               set.addListener(new FloatAdHideAnimatorListener(adView));
               set.start();
            }
            break;
      }

      ExpandHolder holder;
      // The expand state is posted on every state change, including idle, even when it has not
      // changed.
      if (fragment.recyclerView.isScrolled()) {
         holder = new ExpandHolder(ExpandStateListener.State.COLLAPSED);
      } else {
         holder = new ExpandHolder(ExpandStateListener.State.EXPANDED);
      }
      EventBus.getInstance().post(holder);
   }

   @Override
   public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      // scrollOffset sums dy into an absolute offset, e.g. scrolls of 30 then -10 give 20; it is sent
      // on every scroll callback.
      fragment.scrollOffset += dy;
      EventBus.getInstance().post(new Offset(fragment.scrollOffset));
   }
}
