// Stand-in for the Baidu ad SDK (not served): answers like a network with no ad to give.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.RequestParameters;

public class SplashAd {

    /**
     * Building the ad starts the request, as the SDK does.
     */
    public SplashAd(Context context, ViewGroup container, final SplashLpCloseListener listener, final String adPlaceId,
                    boolean canClick, RequestParameters params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed("no ad: " + adPlaceId);
            }
        });
    }
}
