// Stand-in for the GDT (Tencent) ad SDK (not served): answers like a network with no ad to give.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {

    private final String posId;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(new AdError("no ad: " + posId));
            }
        });
    }

    /**
     * loadAD never receives an ad, so there is nothing to show.
     */
    public void show() {
        throw new IllegalStateException("no ad received: " + posId);
    }
}
