/*
 * Ad callbacks for the hot splash screen. A dismissal or an error finishes the activity, and show,
 * click and the delivered view are ignored.
 */
package app.calendar.core.splash;

import android.view.View;

import com.fennovel.kmwnl.splash.HotSplashActivity;

import ad.source.AdListener;

/**
 * The hot splash closes once its ad is dismissed or none could be shown.
 */
public class HotSplashAdListener implements AdListener {

    public final HotSplashActivity activity;

    public HotSplashAdListener(HotSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdDismiss() {
        // Dismissal and error end the same way, so the splash never stays open once its ad is
        // over.
        activity.finish();
    }

    @Override
    public void onError() {
        activity.finish();
    }

    @Override
    public void onAdView(View view) {
    }
}
