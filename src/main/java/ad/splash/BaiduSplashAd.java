/*
 * Shows a Baidu splash ad inside the inherited container: show checks its inputs, builds request
 * parameters and a listener, and the SplashAd constructor then loads the ad into the container,
 * with callbacks mapped to the inherited notify methods.
 */
package ad.splash;

import android.app.Activity;

import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashLpCloseListener;
import com.icecream.adshell.http.AdBean;

import ad.source.AdSourceItem;

public class BaiduSplashAd extends AdSourceItem {

    public BaiduSplashAd(AdBean.AdSource source) {
        super(source);
    }

    @Override
    public void show(Activity activity) {
        // A missing activity or container returns with no report, but a null placeId reports an
        // error.
        if (activity == null || activity.isFinishing()) return;
        if (container == null) return;
        RequestParameters requestParameters = new RequestParameters.Builder()
                .setHeight(1920)
                .setWidth(1080)
                .build();
        if (placeId == null) {
            notifyError();
            return;
        }
        SplashLpCloseListener listener = new SplashLpCloseListener() {
            @Override
            public void onADLoaded() {

            }

            @Override
            public void onAdPresent() {
                notifyShown();
            }

            @Override
            public void onAdDismissed() {
                notifyDismissed();
            }

            // Closing the ad's landing page is also reported as a dismissal.
            @Override
            public void onLpClosed() {
                notifyDismissed();
            }

            @Override
            public void onAdFailed(String s) {
                notifyError();
            }

            @Override
            public void onAdClick() {
                notifyClicked();
            }
        };
        // The SplashAd instance is not kept, so the listener alone carries results back.
        new SplashAd(activity, container, listener, placeId, true, requestParameters);
    }
}
