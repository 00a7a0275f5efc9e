/*
 * Writes interstitial events into an AdManager. showing becomes true when the ad or its view
 * appears; it becomes false on dismiss or error, and at those points the loader reference is also
 * dropped.
 */
package lib.common.ad.manager;

import android.view.View;

import ad.source.AdListener;
import app.log.AppLog;

/**
 * Tracks the interstitial's state in its manager and lets the loader go once the ad is over.
 */
public class AdManagerListener implements AdListener {

    public final AdManager manager;

    public AdManagerListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShow() {
        manager.showing = true;
    }

    @Override
    public void onAdClicked() {
        // Clicks are only logged and change no state.
        AppLog.log("interstitial clicked");
    }

    @Override
    public void onAdDismiss() {
        manager.showing = false;
        manager.loader = null;
    }

    @Override
    public void onError() {
        AppLog.log("interstitial no ad");
        manager.showing = false;
        manager.loader = null;
    }

    @Override
    public void onAdView(View view) {
        manager.showing = true;
    }
}
