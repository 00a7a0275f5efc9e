/*
 * Undoes the hide slide of a float ad, using the hidden flag shared with
 * FloatAdHideAnimatorListener.
 */
package app.ad.floatad;

import com.dorromex.weather.mid.ad.sdk.floatad.WeatherFloatAdView;

/**
 * Slides a hidden float ad back in place at full opacity over 500 ms.
 */
public class FloatAdRestoreTask implements Runnable {

    public final WeatherFloatAdView adView;

    public FloatAdRestoreTask(WeatherFloatAdView adView) {
        this.adView = adView;
    }

    @Override
    public void run() {
        // Does nothing until the hide has finished. The flag is cleared first, so a second run
        // during the slide-in starts no second animation.
        if (adView.hidden) {
            adView.hidden = false;
            adView.animate().translationX(0f).alpha(1f).setDuration(500).start();
        }
    }
}
