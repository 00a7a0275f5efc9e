/*
 * Works as a pair with FloatAdRestoreTask through the view's shared hidden flag.
 */
package app.ad.floatad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dorromex.weather.mid.ad.sdk.floatad.WeatherFloatAdView;

/**
 * Marks the float ad as slid away once its hide animation ends, so the restore task brings it back.
 */
public class FloatAdHideAnimatorListener extends AnimatorListenerAdapter {

    public final WeatherFloatAdView adView;

    public FloatAdHideAnimatorListener(WeatherFloatAdView adView) {
        this.adView = adView;
    }

    /**
     * The flag is set only when the slide ends, so a restore that runs mid-slide sees false and
     * leaves the view alone.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        adView.hidden = true;
    }
}
