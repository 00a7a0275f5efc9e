// Stand-in for the Baidu ad SDK (not served): answers like a network with no ad to give.
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private final String adPlaceId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed("no ad: " + adPlaceId);
            }
        });
    }

    public boolean isAdReady() {
        return false;
    }

    /**
     * loadAd never gets an ad, so there is nothing to show.
     */
    public void showAd(Activity activity) {
        throw new IllegalStateException("no ad ready: " + adPlaceId);
    }
}
